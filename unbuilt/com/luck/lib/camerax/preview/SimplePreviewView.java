/*
 * Hosts a full-size TextureView and offers its surface to CameraX preview requests. A request
 * arriving through surfaceProvider records its resolution, rebuilds the TextureView, replaces any
 * earlier request and then tries to make a surface. A surface is made only once the resolution,
 * the texture and the request are all present, so either the request or onSurfaceTextureAvailable
 * can trigger it, whichever comes last. When the request reports its result, the surface is
 * released and the shared fields are cleared if they still belong to that attempt.
 */
package com.luck.lib.camerax.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.FutureSource;
import unnamed.StringDecoder;

public class SimplePreviewView extends FrameLayout {
    /**
     * Size from the latest request, applied as the texture's default buffer size before a surface
     * is made.
     */
    @Nullable
    private Size resolution;

    /**
     * Future for the surface currently offered; while it is non-null, onSurfaceTextureAvailable
     * does not make a second surface.
     */
    @Nullable
    private FutureSource<SurfaceRequest.Result> resultFuture;
    @Nullable
    private TextureView textureView;
    @Nullable
    private SurfaceTexture pendingSurfaceTexture;
    /**
     * Set while the TextureView's texture exists and cleared when it is destroyed.
     */
    @Nullable
    private SurfaceTexture surfaceTexture;
    /**
     * Single background thread on which the request reports its result to the completer.
     */
    @NonNull
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Request being served; replaced by a newer request, and cleared on cancellation or once its
     * surface is released.
     */
    @Nullable
    private SurfaceRequest currentRequest;

    /**
     * Creates a new SimplePreviewView
     */
    public SimplePreviewView(@NonNull Context context) {
        this(context, null);
    }

    public SimplePreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SimplePreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int degStyleAttr,
                             int degStyleRes) {
        super(context, attrs, degStyleAttr, degStyleRes);
    }

    /**
     * Provides a Preview.SurfaceProvider that provides a surface for Preview that this
     * PreviewView is displaying.
     */
    @NonNull
    @UiThread
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /**
     * Each request gets a brand-new TextureView that replaces any previous child, and the listener
     * keeps surfaceTexture in step with it.
     */
    private void initTextureView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(
                new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(
                            @NonNull SurfaceTexture surfaceTexture, int width, int height) {
                        SimplePreviewView.this.surfaceTexture = surfaceTexture;
                        // Only tries when no surface is already offered, so a texture arriving
                        // after the request does not produce a duplicate.
                        if (resultFuture == null) {
                            tryCreateSurface();
                        }
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(
                            @NonNull SurfaceTexture surfaceTexture, int width, int height) {
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                        SimplePreviewView.this.surfaceTexture = null;
                        // Returning true lets the TextureView release the texture itself.
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
                    }
                });

        removeAllViews();
        addView(textureView);
    }

    /**
     * Called from both the request path and the texture callback. For example, a request that
     * arrives before the texture returns here early, and the later onSurfaceTextureAvailable call
     * completes the work.
     */
    private void tryCreateSurface() {
        if (resolution == null || surfaceTexture == null || currentRequest == null) {
            return;
        }
        // Matches the buffers to the requested resolution instead of the view's own size.
        surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        final Surface surface = new Surface(surfaceTexture);
        // Captures the request now, so the release listener refers to this attempt even if
        // currentRequest changes later.
        final SurfaceRequest request = currentRequest;
        FutureSource<SurfaceRequest.Result> compleer =
                CallbackToFutureAdapter.getFuture(
                        completer -> {
                            provideSurface(surface, completer);
                            // the returned text only serves as the future's debug tag
                            return StringDecoder.decode("") + request + StringDecoder.decode("") + surface
                                    + StringDecoder.decode("");
                        });

        resultFuture = compleer;
        // Release runs on the main thread once the request has finished with the surface.
        compleer.addListener(
                () -> releaseSurface(surface, compleer, request),
                ContextCompat.getMainExecutor(textureView.getContext()));
    }

    private void provideSurface(
            @NonNull Surface surface, CallbackToFutureAdapter.Completer<SurfaceRequest.Result> completer) {
        // The request hands its result to completer::set on executor, which completes the future
        // and so triggers releaseSurface.
        currentRequest.provideSurface(surface, executor, completer::set);
    }

    private void releaseSurface(
            @NonNull Surface surface,
            @NonNull FutureSource<SurfaceRequest.Result> current,
            @NonNull SurfaceRequest request) {
        surface.release();

        // The identity checks stop an older attempt that finishes late from clearing a newer
        // attempt's future or request.
        if (resultFuture == current) {
            resultFuture = null;
        }
        if (currentRequest == request) {
            currentRequest = null;
        }
    }

    public final Preview.SurfaceProvider surfaceProvider =
            new Preview.SurfaceProvider() {
                private void onRequestCancelled(@NonNull SurfaceRequest request) {
                    // A cancellation only matters for the request still being served; a stale
                    // request is ignored.
                    if (currentRequest != null && currentRequest == request) {
                        currentRequest = null;
                        resultFuture = null;
                    }
                }

                @Override
                public void onSurfaceRequested(@NonNull SurfaceRequest request) {
                    resolution = request.getResolution();

                    initTextureView();

                    // Tells the previous request it will get no surface before switching to the
                    // new one.
                    if (currentRequest != null) {
                        currentRequest.willNotProvideSurface();
                    }
                    currentRequest = request;
                    // Clearing the future lets tryCreateSurface and the texture callback proceed
                    // for the new request.
                    resultFuture = null;

                    // Cancellation is delivered on the main thread, the same thread as the release
                    // listener.
                    request.addRequestCancellationListener(
                            ContextCompat.getMainExecutor(getContext()), () -> onRequestCancelled(request));
                    tryCreateSurface();
                }
            };
}
