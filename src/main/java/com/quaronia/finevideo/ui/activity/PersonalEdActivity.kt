package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.utils.DialogUtils
import com.quaronia.finevideo.utils.EasyPhoto

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import top.zibin.luban.OnCompressListener

import unnamed.AddressPickerDialog
import unnamed.Event
import unnamed.HttpApi
import unnamed.ImageCompressor
import unnamed.ImageLoader
import unnamed.KeyboardHelper
import unnamed.NetworkHelper
import unnamed.PersonEdContract
import unnamed.PopupHelper
import unnamed.RxBus
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.UserManager

class PersonalEdActivity : BaseMvpActivity(), View.OnClickListener, PersonEdContract.IView {

    private var user: LoginResponse? = null
    private var vip: Boolean = false

    private var photoFile: File? = null

    private var uploadedUrl: String? = null

    private var modified = false

    private val photo by lazy {
        EasyPhoto().setCallback { selected ->
            val path = selected.absolutePath
            ImageCompressor.compress(this, path, object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(index: Int, file: File?) {
                    if (file != null && file.exists()) {
                        photoFile = file
                        uploadPhoto()
                    }
                }

                override fun onError(index: Int, throwable: Throwable?) {}
            })
        }
    }

    private val personEdPresenter by lazy { PersonEdPresenter() }

    private var clickedView: View? = null

    private var province: String? = null
    private var city: String? = null
    private var district: String? = null

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_edit_info)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_edit_info)
    }

    override fun getSensorSource(): String? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_person_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<LinearLayout>(R.id.ll_mine_nike).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_mine_sex).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_mine_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_mine_head).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_mine_address).setOnClickListener(this)
        findViewById<TextView>(R.id.iv_mine_ok).setOnClickListener(this)
        personEdPresenter.attachView(this)
        requestConfig(StringDecoder.decode("", ""))
        findViewById<EditText>(R.id.et_mine_des).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_mine_number).text =
                    findViewById<EditText>(R.id.et_mine_des).text.length.toString() + StringDecoder.decode("", "")
                modified = true
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        val um = UserManager
        val cached = um.getLoginResponse()
        if (cached != null) {
            user = cached
            // Without network the cached user is shown, otherwise fresh details are requested
            if (!NetworkHelper.isNetworkAvailable(AppContext.getInstance())) {
                bindUserInfo(cached)
            } else {
                personEdPresenter.getUserDetail(UserDeRequest(um.getUserId()))
            }
        }
    }


    private fun getCropFileUri(file: File): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val ctx = AppContext.getInstance()
            FileProvider.getUriForFile(
                ctx,
                ctx.packageName + StringDecoder.decode("", ""),
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    private fun getFileUri(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val ctx = AppContext.getInstance()
            FileProvider.getUriForFile(
                ctx,
                ctx.packageName + StringDecoder.decode("", ""),
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    private fun buildCropIntent(file: File): Intent? {
        val uri = getCropFileUri(file) ?: return null
        val intent = Intent(StringDecoder.decode("", "")).apply {
            setDataAndType(uri, StringDecoder.decode("", ""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            putExtra(StringDecoder.decode("", ""), uri)
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), true)
            putExtra(StringDecoder.decode("", ""), 1)
            putExtra(StringDecoder.decode("", ""), 1)
            putExtra(StringDecoder.decode("", ""), false)
            putExtra(StringDecoder.decode("", ""), Bitmap.CompressFormat.JPEG.toString())
        }
        return intent
    }

    private fun startAlbumPicker() {
        val intent = Intent(StringDecoder.decode("", ""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode("", ""))
        }
        startActivityForResult(intent, 1000)
    }

    private fun startCamera(file: File) {
        val intent = Intent(StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), getFileUri(file))
        startActivityForResult(intent, 1001)
    }

    private fun startCropActivity(src: File) {
        val intent = buildCropIntent(src) ?: return
        startActivityForResult(intent, 1002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000: album, 1001: camera, 1002: crop
        when {
            requestCode == 1000 && resultCode == Activity.RESULT_OK && data?.data != null -> {
                val uri = data.data!!
                val file = UriUtils.uri2File(uri)
                if (file != null && file.exists()) {
                    photoFile = file
                    startCropActivity(file)
                }
            }
            requestCode == 1001 -> {
                val f = photoFile
                if (f != null && f.exists()) {
                    startCropActivity(photoFile ?: return)
                }
            }
            requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null -> {
                val f = photoFile
                if (f != null && f.exists()) {
                    uploadPhoto()
                }
            }
        }
    }

    private fun uploadPhoto() {
        val bucketName = SharedPrefs.getString(StringDecoder.decode("", ""))
        val objectName = FileUtils.getFileName(photoFile!!)
        val objectPath = photoFile!!.absolutePath
        uploadToOss(bucketName, objectName, objectPath)
    }

    private fun uploadToOss(bucketName: String?, fileName: String, objectPath: String) {
        val objectName =  SharedPrefs.getString(StringDecoder.decode("", ""))
        val objectKey = StringDecoder.decode("", "") + System.currentTimeMillis() + "." + FileUtils.getFileExtension(objectPath)
        val put = PutObjectRequest(bucketName, objectKey, objectPath)
        val meta = ObjectMetadata().apply {
            setHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            setHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        put.setMetadata(meta)
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) { AppContext.getInstance().getOss()?.putObject(put) }
                if (result != null) {
                    val url = StringDecoder.decode("", "") + bucketName + "." + objectName + "/" + objectKey
                    uploadedUrl = url
                    modified = true
                    ImageLoader.loadAvatar(
                        this@PersonalEdActivity,
                        url,
                        findViewById<ImageView>(R.id.iv_mine_head),
                        true,
                        vip
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onAvatarMenuClick(v: View) {
        PopupHelper.getInstance().dismiss()
        clickedView = v
        requestPermission(
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            ),
            StringDecoder.decode("", ""),
            {
                when (clickedView?.id) {
                    R.id.tv_take_photo -> {
                        val f = createTempPhotoFile()
                        if (f != null) {
                            photoFile = f
                            startCamera(f)
                        }
                    }
                    R.id.tv_select_album -> {
                        photo.openAlbum(this)
                    }
                }
            },
            { },
            true
        )
    }

    override fun onRequestResult(protocol: String, result: IHttpResult<*>) {
        if (protocol == StringDecoder.decode("", "")) {
            val res = result.data as LoginResponse?
            user = res
            if (res != null) {
                bindUserInfo(res)
            }
        } else if (protocol == StringDecoder.decode("", "")) {
            if (result.code == 0) {
                showToast(StringDecoder.decode("", ""))
                RxBus.getInstance().post(Event(10002))
                this@PersonalEdActivity.modified = false
                finish()
            }
        }
    }

    private fun isVipUser(user: LoginResponse?): Boolean {
        return user != null && user.vip > 0 && isNotEmpty(user.vipExpireTime)
    }

    private fun bindUserInfo(user: LoginResponse) {
        vip = isVipUser(user)
        if (isNotEmpty(user.avatarUrl)) {
            ImageLoader.loadAvatar(
                this,
                user.avatarUrl,
                findViewById<ImageView>(R.id.iv_mine_head),
                true,
                vip
            )
        } else {
            findViewById<ImageView>(R.id.iv_mine_head).setImageResource(R.mipmap.ic_empty_head)
        }
        if (!isEmpty(user.nickname)) {
            findViewById<TextView>(R.id.tv_mine_nike).text = user.nickname
        }
        var sexText = StringDecoder.decode("", "")
        when (user.gender) {
            1 -> sexText = StringDecoder.decode("", "")
            2 -> sexText = StringDecoder.decode("", "")
        }
        findViewById<TextView>(R.id.tv_mine_sex).text = sexText
        if (!isEmpty(user.province) && !isEmpty(user.city)) {
            findViewById<TextView>(R.id.tv_mine_address).text = (user.province + user.city)
        }
        if (!isEmpty(user.describe)) {
            findViewById<EditText>(R.id.et_mine_des).setText(user.describe)
            modified = false
        }
    }

    private fun createTempPhotoFile(): File? {
        val dir = getExternalPhotoDir() ?: return null
        val name = StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        return File(dir, name)
    }

    private fun getExternalPhotoDir(): File? {
        val ctx = AppContext.getInstance()
        val base = ctx.getExternalFilesDir(StringDecoder.decode("", "")) ?: return null
        if (!base.exists()) {
            base.mkdirs()
        }
        return base
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.iv_mine_head -> showPhotoSelector(v)
            R.id.tv_mine_address -> {
                AddressPickerDialog(this) { provinceModel, cityModel, districtModel ->
                    province = provinceModel.name
                    city = cityModel.name
                    if (districtModel != null) {
                        district = districtModel.name
                    }
                    if (provinceModel.name != null && cityModel.name != null) {
                        findViewById<TextView>(R.id.tv_mine_address).text = provinceModel.name + cityModel.name
                    }
                    modified = true
                }.show()
            }
            R.id.ll_mine_nike -> {
                val nickname = findViewById<TextView>(R.id.tv_mine_nike).text.toString()
                DialogUtils.showEditDialog(v.context, nickname, object : DialogUtils.EditCallback {
                    override fun onDismiss() {}
                    override fun onConfirm(content: String?): Boolean {
                        if (isEmpty(content)) {
                            showToast(getString(R.string.toast_nickname_can_not_null))
                            return false
                        }
                        if (10 < content!!.length) {
                            showToast(getString(R.string.toast_nickname_can_not_more_than8))
                            return false
                        }
                        findViewById<TextView>(R.id.tv_mine_nike).text = content
                        modified = true
                        return true
                    }
                })
            }
            R.id.ll_mine_sex -> {
                showListDialog(R.array.gender) { _, which ->
                    findViewById<TextView>(R.id.tv_mine_sex).text = StringDecoder.decode("", "")
                    if (which == 0) {
                        findViewById<TextView>(R.id.tv_mine_sex).text = StringDecoder.decode("", "")
                    }
                    if (which == 1) {
                        findViewById<TextView>(R.id.tv_mine_sex).text = StringDecoder.decode("", "")
                    }
                    modified = true
                }
            }
            R.id.iv_mine_close -> {
                if (checkUnsavedChanges()) return
                finish()
            }
            R.id.iv_mine_ok -> {
                if (modified) {
                    var gender = 0
                    val sex = findViewById<TextView>(R.id.tv_mine_sex).text.toString()
                    if (sex == StringDecoder.decode("", "")) {
                        gender = 1
                    } else if (sex == StringDecoder.decode("", "")) {
                        gender = 2
                    }
                    personEdPresenter.updateUserInfo(UpdateUserRequest(uploadedUrl, gender, findViewById<TextView>(R.id.tv_mine_nike).text.toString(), province, city, district, findViewById<EditText>(R.id.et_mine_des).text.toString()))
                } else {
                    showToast(StringDecoder.decode("", ""))
                }
            }
        }
    }

    private fun checkUnsavedChanges(): Boolean {
        if (modified) {
            showConfirmDialog(StringDecoder.decode("", ""), StringDecoder.decode("", ""), { _, _ ->
                modified = false
                finish()
            }, StringDecoder.decode("", ""), null)
            return true
        }
        return false
    }

    private fun showPhotoSelector(v: View) {
        PopupHelper.getInstance().showPhotoPopup(this, v) { clicked -> onAvatarMenuClick(clicked) }
    }

    override fun onConfigLoaded(configField: String, configGroup: String, result: HttpResult<*>) {
        if (configField == HttpApi.getConfigPath()) {
            val response = result.data as GetConfigResponse? ?: throw NullPointerException(StringDecoder.decode("", ""))
            if (!isNotEmpty(response.value)) return
            if (configGroup == StringDecoder.decode("", "")) {
                try {
                    JSONObject(response.value).let {
                        SharedPrefs.putString(StringDecoder.decode("", ""), it.optString(StringDecoder.decode("", "")))
                        SharedPrefs.putString(StringDecoder.decode("", ""), it.optString(StringDecoder.decode("", "")))
                        SharedPrefs.putString(StringDecoder.decode("", ""), it.optString(StringDecoder.decode("", "")))
                        SharedPrefs.putString(StringDecoder.decode("", ""), it.optString(StringDecoder.decode("", "")))
                        SharedPrefs.putString(StringDecoder.decode("", ""), it.optString(StringDecoder.decode("", "")))
                        SharedPrefs.putString(StringDecoder.decode("", ""), it.optString(StringDecoder.decode("", "")))
                        AppContext.getInstance().initOss()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onBackClick() {
        if (checkUnsavedChanges()) return
        super.onBackClick()
    }

    override fun onPause() {
        super.onPause()
        KeyboardHelper.hideKeyboard(this, currentFocus)
    }

}
