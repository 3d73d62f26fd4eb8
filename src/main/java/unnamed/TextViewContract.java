package unnamed;

import android.widget.TextView;

public interface TextViewContract extends ViewSupplier {

  TextView getTextView();

  void setTextColor(int color);
}
