package com.quaronia.finevideo.http.bean

/**
 * A page of a category's (or a topic's) templates: the server's video list answer, whose first
 * group tells the category's name, picture, colour, description and use count.
 */
typealias VideoCategoryResponse = VideoListResponse
