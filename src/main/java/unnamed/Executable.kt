package unnamed

/**
 * 弹窗内容的建立步骤：execute 依次建视图、填数据、绑事件、取数据
 */
interface Executable {
    fun initView() {}
    fun initData() {}
    fun initEvent() {}
    fun postData() {}

    fun execute() {
        initView()
        initData()
        initEvent()
        postData()
    }
}
