/*
 * Shows the user's works in a three-column paged grid, with a delete mode where items can be
 * picked, confirmed in a popup and handed to the presenter. Data comes from the presenter's fetch
 * into showWorks, which replaces the list for the first page and appends otherwise. The page field
 * is shared by initData, showWorks, onDeleteResult and resetToFirstPage, so a reset must set it
 * back to 1 before refetching. The delete button is disabled while a request is pending and is
 * re-enabled by the error result or by the reset callback.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.adapter.MineStyleAdapter
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import com.dalritro.pipi.wallpaper.mine.dialog.MineWorkDeleteDialog
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker4 as EventReporter
import unnamed.MineWorkPresenter
import unnamed.MineWorkView
import unnamed.SwitchFragmentEvent as PageSwitchEvent
import unnamed.PopupBuilder
import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.ToastUtil

class MineStyleAct : BaseActivity(), MineWorkView {
    private val adapter = MineStyleAdapter()
    /**
     * Wrapped in lazy, so the presenter is built only on the first getPresenter call, not during
     * construction of the activity.
     */
    private val presenter = lazy { MineWorkPresenter(this) }
    /**
     * Next page number to request; it starts at 1 and advances only after a full page arrives, so
     * a short page leaves it unchanged.
     */
    private var page = 1
    /**
     * Items per request; also the count showWorks compares against to decide whether more data may
     * exist.
     */
    private val pageSize = 12

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_style
    }

    //启动本页面，不传递数据
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MineStyleAct::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Sends one analytics event with a fixed event name; s is the action, and the two defaults
     * fill the other parameter slots unless a caller overrides them, as initViews does with an
     * empty action and its own gowhere.
     */
    private fun reportEvent(
        s: String,
        s1: String = StringDecoder.decode("0r2p0qi82LKU0auz"),
        gowhere: String = StringDecoder.decode("07eB0LWD")
    ) {
        EventReporter.report(
           StringDecoder.decode("WVBnRVNfVA=="),
           EventReporter.buildParams(
               StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
               s1,
               s,
               gowhere
            )
        )
    }


    private fun getPresenter(): MineWorkPresenter {
        return presenter.value
    }


    override fun initWidgets() {
        super.initWidgets()
        //“返回”按钮添加点击事件
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onBackPressed()
        }

        //空状态按钮，添加点击事件
        findViewById<TextView>(R.id.tvEmpty).setOnClickListener {
            reportEvent(StringDecoder.decode("0Ym40JWz1LqC0Iik"))
            //通知首页切换页面
            EventBus.getDefault().post(PageSwitchEvent(MainFragment::class.java.name))
            //关闭当前页面
            finish()
        }

        //编辑按钮，添加点击事件
        findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            // The adapter's delete-mode flag picks the branch, and each branch changes the button
            // label, the adapter mode and the delete button's visibility together so the three
            // stay in step.
            if (adapter.isDeleteMode) {
                //正在删除中的话，点击“编辑”，切回普通模式。
                reportEvent(StringDecoder.decode("0Zu007qo"))
                findViewById<TextView>(R.id.tvEdit).text = StringDecoder.decode("04mu3Yyp")
                adapter.updateDeleteMode(false)
                findViewById<TextView>(R.id.tvDelete).visibility = View.GONE
            } else {
                //点击“编辑”，切换删除模式。
                reportEvent(StringDecoder.decode("04mu3Yyp"))
                findViewById<TextView>(R.id.tvEdit).text = StringDecoder.decode("0Zu007qo")
                adapter.updateDeleteMode(true)
                findViewById<TextView>(R.id.tvDelete).visibility = View.VISIBLE
            }
        }

        //添加“删除按钮”点击事件。
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tvDelete), 500L) {
            // Captured here and used later inside the dialog callback, so the works sent for
            // deletion are those selected at tap time.
            val selectedWorks = adapter.getSelectedWorks()
            //如果选择的item为空，则直接返回。
            if (selectedWorks.isEmpty()) return@applySingleDebouncing
            //删除需要展示弹窗 MineWorkDeleteDialog
            val mineWorkDeleteDialog = MineWorkDeleteDialog(this, PageTag(
                StringDecoder.decode("0r2p0qi82LKU0auz")), object : Callback2<Int> {
                override fun call(o: Int) {
                    onDeleteConfirmed((o as Number).toInt())
                }

                //回调结果为0时执行删除
                private fun onDeleteConfirmed(input: Int) {
                    // Only a result of 0 starts the deletion; any other value closes the flow
                    // without touching the selection.
                    if (input == 0) {
                        //发起删除；
                        findViewById<TextView>(R.id.tvDelete).setEnabled(false)
                        getPresenter().uploadMineWorks(selectedWorks)
                    }
                }

            })

            //展示删除弹窗
            PopupBuilder.Builder(this)
            .setPopup(mineWorkDeleteDialog)
            .show()
        }
        //加载更多逻辑
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Load-more reuses initData, which requests whatever page holds; showWorks has already
            // advanced it after the previous full page.
            initData()
        }
    }


    override fun initListeners() {
        super.initListeners()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("0r2p0qi82LKU0auz")
        //三列网格布局
        val layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvWork).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvWork).adapter = adapter

    }

    override fun initViews() {
        super.initViews()
        //初始化时，设置pageSize
        adapter.loadMoreModule.preLoadNumber = pageSize
        reportEvent("", gowhere = StringDecoder.decode("0q6l0Lex"))
    }

    override fun initData() {
        super.initData()
        //初始化数据。
        getPresenter().fetchMineWorks(StringDecoder.decode("BQUJ"), page, pageSize)
    }


    /**
     * 状态回调，
     * 100表示数据源为空，
     * 200表示删除当前作品失败
     */
    override fun onDeleteResult(errorCode: Int) {
        // Code 100 shows the empty view only on the first page, so an empty later page keeps the
        // items already listed. Code 200 re-enables delete and shows a toast. Other codes are
        // ignored.
        when (errorCode) {
            100 -> {
                //数据源为空的情况
                if (page == 1) {findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.VISIBLE}
            }
            200 -> {
                //删除错误的情况
                findViewById<TextView>(R.id.tvDelete).setEnabled(true)
                ToastUtil.show(
                    StringDecoder.decode("0b2Y3Kuc1JaF3IGd2o602Z2D05210KK22LW53Jqt"),
                    this
                )
            }
        }
    }


    /**
     * 数据回调
     */
    override fun showWorks(data: ArrayList<MineWorkBeanWrapper>) {
        // The first page replaces the whole list and sets the empty view and edit button from
        // whether data is empty; later pages are appended.
        if (page == 1) {
            findViewById<ConstraintLayout>(R.id.clEmpty).visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            //无数据时隐藏编辑按钮
            findViewById<TextView>(R.id.tvEdit).visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            adapter.setList(data)
        } else {
            adapter.addData(data)
        }
        //判断是否还有更多数据
        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 删除回调（重新加载第一页）
     */
    override fun resetToFirstPage() {
        findViewById<TextView>(R.id.tvDelete).setEnabled(true)
        // Setting page to 1 before initData makes the refetch ask for the first page, so showWorks
        // replaces the list instead of appending to it.
        page = 1
        initData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        reportEvent(StringDecoder.decode("3Iqs0Kmm"))
    }
}
