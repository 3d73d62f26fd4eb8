package unnamed;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

public class WebpDrawableResource extends DrawableResource<WebpDrawable> implements Initializable {
	
	public WebpDrawableResource(WebpDrawable drawable) {
		super(drawable);
	}
	
	@Override
	public int getSize() {
		return drawable.getSize();
	}
	
	@Override
	public void initialize() {
		drawable.getFirstFrame().prepareToDraw();
	}
	
	@Override
	public void recycle() {
		drawable.stop();
		drawable.recycle();
	}
	
	@Override
	public Class<WebpDrawable> getResourceClass() {
		return WebpDrawable.class;
	}
}
