// Stands in for com.drake.net.request.Method (Net), which no registry serves: the HTTP methods.
package com.drake.net.request

enum class Method {
    GET, HEAD, OPTIONS, TRACE, DELETE, POST, PUT, PATCH
}
