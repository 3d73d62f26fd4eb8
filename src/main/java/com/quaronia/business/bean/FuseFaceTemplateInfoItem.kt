package com.quaronia.business.bean

import androidx.annotation.Keep

/**
 * One face of a template, as the template's extra JSON lists them; the detail page keeps the list
 * in its making's information as the server gives it.
 */
@Keep
class FuseFaceTemplateInfoItem
