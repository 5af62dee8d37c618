package com.brivavio.mainapp.bean.message;

/**
 * The IM token endpoint's reply; RongIMUtil only checks that it is there.
 */
public class GetRongTokenResultBean {
}
