package com.talvaro.read.bean;

/**
 * A book of a filtered category list.
 */
public class ClassifyBookInfo extends SearchResultInfo {
}
