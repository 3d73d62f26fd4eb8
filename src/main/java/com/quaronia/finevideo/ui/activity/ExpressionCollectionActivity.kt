package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.AdResponse
import com.quaronia.finevideo.http.bean.DiySortResponse
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.mvp.model.bean.DiySortItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.presenter.DiyPresenter
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.ExpressionListFragment
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout
import unnamed.CreationTracker
import unnamed.HttpView
import unnamed.ImageLoader
import unnamed.ImageRequests
import unnamed.PicUrlHelper
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * 表情集合
 */
class ExpressionCollectionActivity : BaseActivity(),
    ViewPager.OnPageChangeListener, HttpView.Listener, View.OnClickListener {

  private var pagerAdapter: FragmentPagerAdapter? = null
  private var adInfo: AdInfo? = null
  private var selectedIndex = 0
  private val diyPresenterLazy = lazy {
    DiyPresenter()
  }
  private var sortItems = java.util.ArrayList<DiySortItem>()
  private var selectedId: String? = ""

  override fun getLayoutId(): Int = R.layout.activity_expression_collection

  override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_expression_collection)

  override fun getSensorTitle(): String? = getString(R.string.sensor_title_expression_collection)

  override fun getPageTitle(): String? {
    var title = intent.getStringExtra(StringDecoder.decode("", ""))
    if (title.isNullOrEmpty()) {
      title = getString(R.string.title_expression_collection)
    }
    return title
  }

  override fun onPageCreated(savedInstanceState: Bundle?) {
    selectedId = intent.getStringExtra(StringDecoder.decode("", ""))
    initPresenterData()
    loadHoverAd()
  }

  override fun initImmersionBar() {
    ImmersionBar.with(this)
      .flymeOSStatusBarFontColor(R.color.black)
      .statusBarDarkFont(true, 0.2f)
      .statusBarColor(R.color.white)
      .fitsSystemWindows(true)
      .init()
  }

  private fun loadHoverAd() {
    val adResponse = SharedPrefs.getObject(StringDecoder.decode("", ""))
    if (!UserManager.isLogin() && adResponse != null && adResponse is AdResponse) {
      if (adResponse.emojiClassifyHover.isListNotEmpty()) {
        if (adResponse.emojiClassifyHover[0] != null) {
          adInfo = adResponse.emojiClassifyHover[0]
          adInfo?.let {
            showHoverImage(it, findViewById(R.id.iv_hover_ad))
            findViewById<ImageView>(R.id.iv_hover_ad).setOnClickListener {
              handleAdClick(adInfo)
              it.postDelayed({
                adInfo?.let { ad ->
                  showHoverImage(ad, findViewById(R.id.iv_hover_ad))
                }
              }, 500)
            }
            CreationTracker.trackAdExposure(getSensorTitle(), it.adName, 1, it.redirectType, it.redirectUrl, 34, it.id)
          }
        }
      }
    }
  }

  private fun showHoverImage(adInfo: AdInfo, ivHoverAd: ImageView) {
    val url = PicUrlHelper.pickUrl(adInfo.picUrlList, adInfo.picUrl)
    if (url.isNotEmptyOrNull()) {
      if (url!!.startsWith(StringDecoder.decode("", ""))) {
        ImageRequests.with(this)
          .asType(android.support.rastermill.FrameSequenceDrawable::class.java)
          .load(url)
          .into(ivHoverAd)
      } else {
        ImageLoader.load(this, R.color.color_9e9e9e, url, null, ivHoverAd)
      }
      ivHoverAd.visibility = View.VISIBLE
    }
  }

  private fun initPresenterData() {
    if (!diyPresenterLazy.value.isViewAttached()) {
      diyPresenterLazy.value.attachView(this)
    }
    val channelId = intent.getStringExtra(StringDecoder.decode("", ""))
    diyPresenterLazy.value.requestSortList(channelId)
  }

  override fun onRequestSuccess(requestType: Int, iHttpResult: IHttpResult<*>) {
    if (requestType == DiyPresenter.TYPE_SORT_LIST) {
      val diySortResponse = iHttpResult.data as DiySortResponse
      if (diySortResponse.list.isListNotEmpty()) {
        sortItems.addAll(diySortResponse.list)
        setupViewPager()
      }
    }
  }

  override fun onSignInResult(iHttpResultSignIn: IHttpResultSignIn<*>) {
  }

  override fun onToastMessage(msg: String) {
    ToastUtils.showShort(msg)
  }

  private fun setupViewPager() {
    pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
    val pageLimit = if (sortItems.isListNotEmpty()) {
      sortItems.size - 1
    } else {
      1
    }
    findViewById<ViewPager>(R.id.vp_video_list).offscreenPageLimit = pageLimit
    sortItems.forEachIndexed { index, diySortItem ->
      if (selectedId.isNotEmptyOrNull() && diySortItem.id == selectedId) {
        selectedIndex = sortItems.take(index).count { it.name.isNotEmptyOrNull() }
      }
      if (diySortItem.name.isNotEmptyOrNull()) {
        pagerAdapter?.addFragment(
          ExpressionListFragment.newInstance(
            diySortItem.id.toString(),
            diySortItem.name!!
          ), diySortItem.name!!
        )
      }
    }
    findViewById<ViewPager>(R.id.vp_video_list).adapter = pagerAdapter
    findViewById<ViewPager>(R.id.vp_video_list).addOnPageChangeListener(this)
    findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_video_list))
    if (findViewById<TabLayout>(R.id.tab_layout).tabCount > 0) {
      findViewById<TabLayout>(R.id.tab_layout).getTabAt(selectedIndex)?.select()
    }
  }

  override fun onPageScrollStateChanged(state: Int) {

  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  }

  override fun onPageSelected(position: Int) {
    CreationTracker.trackPageSelected(5, sortItems.filter { it.name.isNotEmptyOrNull() }[position].name, position + 1)
  }

  override fun onDestroy() {
    diyPresenterLazy.value.detachView()
    super.onDestroy()
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      com.daltelix.axxx.R.id.iv_hover_ad -> {
        handleAdClick(adInfo)
        CreationTracker.trackAdClick(getSensorTitle(), adInfo?.adName,adInfo!!.redirectType,0,adInfo?.redirectUrl,24,adInfo?.id)
      }
    }
  }
}
