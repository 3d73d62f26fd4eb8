package unnamed

interface CallableMember : Declaration, TypeParameterOwner {
    val returnType: MaterialState

    val dispatchReceiver: Receiver?

    /**
     * Returns the list of parameters of the callable member.
     */
    val valueParameters: List<ValueParameter>

    val isSuspend: Boolean

    val hasDispatchReceiver: Boolean
        get() = dispatchReceiver != null
}
