/*
 * Callbacks for an image carousel: loading an image URL into an ImageView, and reacting to a tap
 * with the book and its position.
 */
package com.talvaro.read.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.talvaro.read.bean.RecommendBookInfo;

/**
 * 接口回调写法
 */
public interface ImageCycleViewListener {

	public void displayImage(String imageURL, ImageView imageView);


	/**
	 * 单击轮播图片事件
	 * 
	 * @param imageView
	 */
	public void onImageClick(RecommendBookInfo recommendBookInfo, int postion,View imageView);

}
