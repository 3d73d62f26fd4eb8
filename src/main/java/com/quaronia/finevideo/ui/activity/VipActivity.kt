package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.databinding.ActivityVipBinding

/**
 * The VIP page, opened with its title (none: the page's own), the VIP type that opened it and
 * where from. (Its plans and purchase, the VipActivity pieces in unbuilt/ui/activity, wait there.)
 */
class VipActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_VIP_TYPE = "vip_type"
        const val EXTRA_FROM = "from"

        fun start(context: Context, title: String?, vipType: Int, from: String) {
            context.startActivity(
                Intent(context, VipActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_VIP_TYPE, vipType)
                    .putExtra(EXTRA_FROM, from)
            )
        }
    }

    private val binding by lazy { ActivityVipBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent.getStringExtra(EXTRA_TITLE)?.let { binding.tvTitle.text = it }
        binding.ivClose.setOnClickListener { finish() }
    }
}
