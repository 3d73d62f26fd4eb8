// Stand-in for Kuaishou's com.kwad.sdk.api.model.KsExtraRewardType: the kinds of extra reward a reward
// video may grant.
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
