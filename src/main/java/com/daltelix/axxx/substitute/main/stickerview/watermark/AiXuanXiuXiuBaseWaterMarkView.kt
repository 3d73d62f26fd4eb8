/*
 * Base FrameLayout for watermark overlays. During construction it inflates a layout chosen by the
 * subclass into itself, lets the subclass bind its child views, and then looks up the content
 * view. Subclasses fill their TextViews from an AiXuanXiuXiuWaterMarkViewBean through the shared
 * helpers below. Each helper reads a show flag on the bean to decide whether to set the text or
 * hide a view. When a helper is given an optional line view, it toggles that view instead of the
 * TextView, so a whole row can be shown or hidden at once.
 */
package com.daltelix.axxx.substitute.main.stickerview.watermark

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.daltelix.axxx.substitute.main.stickerview.bean.AiXuanXiuXiuWaterMarkViewBean

abstract class AiXuanXiuXiuBaseWaterMarkView(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0,val waterMarkViewBean: AiXuanXiuXiuWaterMarkViewBean):FrameLayout(context,attrs,defStyleAttr){

    /**
     * Layout resource inflated into this view, with attachToRoot set to true.
     */
    abstract val layoutId:Int
    /**
     * Id looked up after bindViews to fill viewContent, so it must exist in the inflated layout.
     */
    abstract val contentViewId:Int
    abstract fun bindViews()
    lateinit var viewContent:View
    /**
     * This class never calls this; subclasses or callers decide when to apply a bean.
     */
    abstract fun setData(data:AiXuanXiuXiuWaterMarkViewBean)
    @SuppressLint("SetTextI18n")
    fun setDate(textView:TextView,waterMarkViewBean: AiXuanXiuXiuWaterMarkViewBean,needWeek:Boolean = true){
        // needWeek appends the week after the date with a single space between them.
        textView.text = if (needWeek){
            waterMarkViewBean.date + " " + waterMarkViewBean.week
        }else{
            waterMarkViewBean.date
        }
    }

    fun setBabyAge(ageTextView:TextView,waterMarkViewBean: AiXuanXiuXiuWaterMarkViewBean,suffix:String = "·"){
        waterMarkViewBean.age?.let {
            // The age is hidden when it is null, empty, or showAge is false; otherwise it is shown
            // with the suffix prepended, for example "·" plus the age.
            if (it.isEmpty()||!waterMarkViewBean.showAge)ageTextView.visibility = View.GONE
            else {
                ageTextView.text = suffix + it
                ageTextView.visibility = View.VISIBLE
            }
        }?:run{
            ageTextView.visibility = View.GONE
        }
    }

    /**
     * The order matters: inflation must come first, so that bindViews and findViewById can find
     * the children it creates.
     */
    fun initView(){
        LayoutInflater.from(context).inflate(layoutId,this, true)
        bindViews()
        viewContent = findViewById(contentViewId)
    }

    fun setOptionalText(textView:TextView,waterMarkViewBean: AiXuanXiuXiuWaterMarkViewBean){
        waterMarkViewBean.text?.let {
            // The optional text is hidden when it is null, empty, or showText is false.
            if (it.isEmpty()||!waterMarkViewBean.showText)textView.visibility = View.GONE
            else {
                textView.text = it
                textView.visibility = View.VISIBLE
            }
        }?:run{
            textView.visibility = View.GONE
        }
    }

    /**
     * The name is cut to nameMaxLength characters plus "..." in two cases. The first is when
     * needAge is false. The second is when showAge is true and age is non-empty. In every other
     * case the full name is kept. For example, "ABCDEFG" (7 characters) becomes "ABCDE...". A null
     * name is passed to setText unchanged.
     */
    fun setBabyName(nameTextView:TextView,waterMarkViewBean: AiXuanXiuXiuWaterMarkViewBean,needAge:Boolean = true){
        var name = waterMarkViewBean.name
        if (name!=null&&name.length>nameMaxLength){
            if (needAge){
                name =  if (waterMarkViewBean.showAge){
                    waterMarkViewBean.age?.let {
                        if (it.isEmpty()) name
                        else name!!.subSequence(0, nameMaxLength).toString() + "..."
                    }?:name
                }else{
                    name
                }
            }else{
                name = name.subSequence(0,nameMaxLength).toString() + "..."
            }
        }
        nameTextView.text = name
    }

    /**
     * This is a character limit, so "ABCDEF" (6 characters) is truncated and "ABCDE" is not.
     */
    private val nameMaxLength = 5
    @SuppressLint("SetTextI18n")
    fun setHeightAndWeightData(tvHeight:TextView, tvWeight:TextView, waterMarkViewBean: AiXuanXiuXiuWaterMarkViewBean, needLabel:Boolean = true, lineHeight:View? = null, lineWeight:View? = null){
        // If lineHeight is given, only that view's visibility changes and tvHeight is left as it
        // was. The weight and sex helpers follow the same pattern with their own line views.
        if (waterMarkViewBean.showHeight){
            val height =  waterMarkViewBean.heightCm
            // The height and weight values are inserted exactly as the bean holds them, with no
            // formatting or rounding.
            tvHeight.text = if (needLabel) "身高：${height}cm" else "${height}cm"
            if (lineHeight==null)tvHeight.visibility = View.VISIBLE
            else lineHeight.visibility = View.VISIBLE
        }else{
            if (lineHeight==null)tvHeight.visibility = View.GONE
            else lineHeight.visibility = View.GONE
        }
        if (waterMarkViewBean.showWeight){
            val weight = waterMarkViewBean.weightKg
            tvWeight.text = if (needLabel) "体重：${weight}kg" else "${weight}kg"
            if (lineWeight==null)tvWeight.visibility = View.VISIBLE
            else lineWeight.visibility = View.VISIBLE
        }else{
            if (lineWeight==null)tvWeight.visibility = View.GONE
            else lineWeight.visibility = View.GONE
        }
    }

    fun setSex(textView:TextView, waterMarkViewBean: AiXuanXiuXiuWaterMarkViewBean,lineSex:View? = null){
        if (waterMarkViewBean.showSex){
            textView.text = "性别：${waterMarkViewBean.sex}"
            if (lineSex==null)textView.visibility = View.VISIBLE
            else lineSex.visibility = View.VISIBLE
        }else{
            if (lineSex==null)textView.visibility = View.GONE
            else lineSex.visibility = View.GONE
        }
    }

    private val addressMaxLength = 10
    @SuppressLint("SetTextI18n")
    fun setLocation(textView:TextView,waterMarkViewBean: AiXuanXiuXiuWaterMarkViewBean,needLabel:Boolean = false,lineLocation:View? = null){
        var address = waterMarkViewBean.address
        // A null or empty address hides the row even when showLocation is true, so an empty label never
        // shows.
        if (address.isNullOrEmpty()||!waterMarkViewBean.showLocation){
            if (lineLocation==null)textView.visibility = View.GONE
            else lineLocation.visibility = View.GONE
        }else{
            // Addresses longer than 10 characters keep their first 10 and gain "...". For example,
            // a 12-character address shows as 10 characters followed by "...".
            if (address.length>addressMaxLength){
                address = address.subSequence(0,addressMaxLength).toString() + "..."
            }
            textView.text = if (needLabel) "地点：$address" else address
            if (lineLocation==null)textView.visibility = View.VISIBLE
            else lineLocation.visibility = View.VISIBLE
        }
    }

    // Runs after the length limits above are initialized.
    init {
        // Because this runs in the base constructor, the subclass's layoutId, contentViewId and
        // bindViews overrides are called before the subclass's own property initializers have run.
        initView()
    }
}
