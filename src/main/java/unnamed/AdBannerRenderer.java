package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class AdBannerRenderer extends BaseBannerAd {

    private int[] gradientColors = new int[]{-703155, -3656204};
    private int textColor = ColorHelper.parseColor(StringDecoder.decode(""));

    public AdBannerRenderer(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public ViewGroup getBannerContainer() {
  long taskStartTime_460 = System.currentTimeMillis();
        
        
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.ad_view_container);
        

           long taskCost_332=(System.currentTimeMillis() - taskStartTime_460);if (taskCost_332> 1736923533993l) System.out.println(taskCost_332+"");return container;
    }

    @Override
    public ImageView getTagView() {
        
              long taskStartTime_299 = System.currentTimeMillis();
        
        
        ImageView tag = (ImageView) rootView.findViewById(R.id.ad_tag);
        

        
           long taskCost_460=(System.currentTimeMillis() - taskStartTime_299);if (taskCost_460> 1736923533993l) System.out.println(taskCost_460+"");return tag;
    }

    @Override
    public TextView getTitleView() {
        
                 long taskStartTime_114 = System.currentTimeMillis();
        
        
        TextView title = (TextView) rootView.findViewById(R.id.ad_title);
        
        
        
           long taskCost_592=(System.currentTimeMillis() - taskStartTime_114);if (taskCost_592> 1736923533993l) System.out.println(taskCost_592+"");return title;
    }

    @Override
    public TextView getButtonView() {
         
          long taskStartTime_337 = System.currentTimeMillis();
        
        
        TextView button = (TextView) rootView.findViewById(R.id.ad_btn);
        if (gradientColors != null && gradientColors.length > 1) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            drawable.setCornerRadius(DensityUtil.dpToPx(22.0F));
            drawable.setShape(GradientDrawable.RECTANGLE);
            button.setBackground(drawable);
        }
        if (textColor != 0) {
            button.setTextColor(textColor);
        }
        

        
           long taskCost_305=(System.currentTimeMillis() - taskStartTime_337);if (taskCost_305> 1736923533993l) System.out.println(taskCost_305+"");return button;
    }

    @Override
    public void renderAd() {
        
             long taskStartTime_58 = System.currentTimeMillis();
        
        
        BannerImageHolder bannerImage = new BannerImageHolder(getBannerContainer());
        bannerImage.setImageStyle(getImageStyle());
        addBannerImage(bannerImage);
        

         
           long taskCost_54=(System.currentTimeMillis() - taskStartTime_58);if (taskCost_54> 1736923533993l) System.out.println(taskCost_54+"");}

    @Override
    public int getLayoutId() {
        
        
        long taskStartTime_546 = System.currentTimeMillis();
        int layoutResId = R.layout.yg_sdk_video_draw_style_layout;
        

        
          long taskCost_652=(System.currentTimeMillis() - taskStartTime_546);if (taskCost_652> 1736923533993l) System.out.println(taskCost_652+"");return layoutResId;
    }

    public void setTextColor(int textColor) {
        
             long taskStartTime_499 = System.currentTimeMillis();
        
       
        this.textColor = textColor;
        

          
           long taskCost_89=(System.currentTimeMillis() - taskStartTime_499);if (taskCost_89> 1736923533993l) System.out.println(taskCost_89+"");
    }

    @Override
    public View getExtraView() {
        
                 long taskStartTime_215 = System.currentTimeMillis();
        
        
           long taskCost_216=(System.currentTimeMillis() - taskStartTime_215);if (taskCost_216> 1736923533993l) System.out.println(taskCost_216+"");return null;
    }

    public @ImageStyle
    int getImageStyle() {
         
          long taskStartTime_835 = System.currentTimeMillis();
        
           long taskCost_836=(System.currentTimeMillis() - taskStartTime_835);if (taskCost_836> 1736923533993l) System.out.println(taskCost_836+"");return 2;
    }

    @Override
    public ImageView getIconView() {
         
          long taskStartTime_441 = System.currentTimeMillis();
        ImageView icon = (ImageView) rootView.findViewById(R.id.ad_icon);
        
        

        
           long taskCost_472=(System.currentTimeMillis() - taskStartTime_441);if (taskCost_472> 1736923533993l) System.out.println(taskCost_472+"");return icon;
    }

    @Override
    public ImageView getCoverView() {
         
          long taskStartTime_907 = System.currentTimeMillis();
        
        
           long taskCost_908=(System.currentTimeMillis() - taskStartTime_907);if (taskCost_908> 1736923533993l) System.out.println(taskCost_908+"");return null;
    }

    @Override
    public TextView getDescView() {
         
          long taskStartTime_579 = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.ad_des);
        

        
           long taskCost_708=(System.currentTimeMillis() - taskStartTime_579);if (taskCost_708> 1736923533993l) System.out.println(taskCost_708+"");return textView;
    }

    public void setGradientColors(int[] gradientColors) {
         
          long taskStartTime_58 = System.currentTimeMillis();
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1) {
            this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
        }

        
           long taskCost_806=(System.currentTimeMillis() - taskStartTime_58);if (taskCost_806> 1736923533993l) System.out.println(taskCost_806+"");
    }

    @NonNull
    @Override
    public View getClickView() {
        
                  long taskStartTime_401 = System.currentTimeMillis();
        
        
        View clickView = rootView.findViewById(R.id.click_view);

        
        
          long taskCost_225=(System.currentTimeMillis() - taskStartTime_401);if (taskCost_225> 1736923533993l) System.out.println(taskCost_225+"");return clickView;
    }
}
