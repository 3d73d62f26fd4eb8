package com.luck.picture.lib.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brimelor.base.tc.DetectResponse;

import java.io.File;

/**
 * Stands in for PictureSelector's media entity (io.github.lucksiege:pictureselector, not served):
 * one picked image or video. Holds only the members the app reads and writes: where the media is
 * (path, realPath, smartPath), its file name, byte size and pixel size, the app's cache copy
 * (cacheFileName), the face shape its detection found and, for a sample image picked on the
 * image-to-video screens, the sample's origin URL (i2VSampleOriginUrl; null for the user's own media),
 * and the app's face detection of it (detectResponse; no faces listed until detected).
 * Parcelable, as the library's entity is, so screens can hand it on in an Intent.
 */
public class LocalMedia implements Parcelable {
    private String path;
    private String realPath;
    private String fileName;
    private long size;
    private int width;
    private int height;
    private String cacheFileName;
    private int faceShape = -1;
    private String i2VSampleOriginUrl;
    private DetectResponse detectResponse = new DetectResponse();

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        realPath = in.readString();
        fileName = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        cacheFileName = in.readString();
        faceShape = in.readInt();
        i2VSampleOriginUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(fileName);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(cacheFileName);
        dest.writeInt(faceShape);
        dest.writeString(i2VSampleOriginUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    /**
     * A Uri string that a ContentResolver can open: the path as it is when it already has a
     * scheme (content://, file://), else a file:// Uri of the real path (or of the path).
     */
    public String getSmartPath() {
        if (!TextUtils.isEmpty(path) && Uri.parse(path).getScheme() != null) {
            return path;
        }
        String filePath = TextUtils.isEmpty(realPath) ? path : realPath;
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        return Uri.fromFile(new File(filePath)).toString();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public String getCacheFileName() {
        return cacheFileName;
    }

    public void setCacheFileName(String cacheFileName) {
        this.cacheFileName = cacheFileName;
    }

    public int getFaceShape() {
        return faceShape;
    }

    public void setFaceShape(int faceShape) {
        this.faceShape = faceShape;
    }

    public String getI2VSampleOriginUrl() {
        return i2VSampleOriginUrl;
    }

    public DetectResponse getDetectResponse() {
        return detectResponse;
    }

    public void setDetectResponse(DetectResponse detectResponse) {
        this.detectResponse = detectResponse;
    }

    /** The same media is the same file: lists of media (the app's image caches) find and remove it by path. */
    @Override
    public boolean equals(Object other) {
        return other instanceof LocalMedia && TextUtils.equals(path, ((LocalMedia) other).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
