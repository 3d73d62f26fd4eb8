package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

interface SelectBuilder {

    @InternalCoroutinesApi
    fun <R> registerClause(clause: SelectInstance<in R>, block: suspend () -> R)
}
