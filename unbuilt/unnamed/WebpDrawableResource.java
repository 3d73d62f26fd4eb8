package unnamed;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

public class WebpDrawableResource extends BaseDrawableResource<WebpDrawable> implements InitializableResource {
	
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
