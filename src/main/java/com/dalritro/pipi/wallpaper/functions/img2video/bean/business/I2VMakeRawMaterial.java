package com.dalritro.pipi.wallpaper.functions.img2video.bean.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图生视频制作页的原始素材：模板、选中的图片，以及选的是模板样图（{@link Type#SAMPLE}，按样图组合编号
 * prompt 直接取样本视频）还是用户自己的图片（{@link Type#NORMAL}，上传后提交任务）
 */
public class I2VMakeRawMaterial implements Parcelable {

    public enum Type { SAMPLE, NORMAL }

    private final I2VListItem listItem;
    private final List<LocalMedia> mediaList;
    private final Type type;
    private final String prompt;

    public I2VMakeRawMaterial(I2VListItem listItem, List<LocalMedia> mediaList, Type type, String prompt) {
        this.listItem = listItem;
        this.mediaList = mediaList;
        this.type = type;
        this.prompt = prompt;
    }

    protected I2VMakeRawMaterial(Parcel in) {
        listItem = in.readParcelable(I2VListItem.class.getClassLoader());
        List<LocalMedia> list = in.createTypedArrayList(LocalMedia.CREATOR);
        mediaList = list == null ? new ArrayList<>() : list;
        type = Type.values()[in.readInt()];
        String text = in.readString();
        prompt = text == null ? "" : text;
    }

    public I2VListItem getListItem() {
        return listItem;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    /** 展示用的样本：选中的图片 */
    public List<LocalMedia> getSampleList() {
        return mediaList;
    }

    public Type getType() {
        return type;
    }

    public String getPrompt() {
        return prompt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(listItem, flags);
        dest.writeTypedList(mediaList);
        dest.writeInt(type.ordinal());
        dest.writeString(prompt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<I2VMakeRawMaterial> CREATOR = new Creator<I2VMakeRawMaterial>() {
        @Override
        public I2VMakeRawMaterial createFromParcel(Parcel in) {
            return new I2VMakeRawMaterial(in);
        }

        @Override
        public I2VMakeRawMaterial[] newArray(int size) {
            return new I2VMakeRawMaterial[size];
        }
    };
}
