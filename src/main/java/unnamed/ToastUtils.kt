package unnamed

/** The substitute pages' toasts are [ToastHelper]'s. */
typealias ToastUtils = ToastHelper
