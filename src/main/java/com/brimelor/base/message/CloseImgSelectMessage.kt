package com.brimelor.base.message

class CloseImgSelectMessage
