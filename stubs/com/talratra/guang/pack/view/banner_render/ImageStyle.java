package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the mediation SDK's mark (not served) of a banner image's style number. */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
}
