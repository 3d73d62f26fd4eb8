package unnamed

import kotlin.SinceKotlin
import kotlin.contracts.ExperimentalContracts

@SinceKotlin("1.3")
@ExperimentalContracts
public interface ContractScope {

}
