/*
 * Loads images either as drawable resources looked up by name or as bitmaps decoded from the app's
 * private files. Each kind has an optional in-memory cache of soft references, read only while
 * isUseCache is true. getLocalImage decodes files at half size and puts each decoded bitmap into
 * imageCache whether or not caching is on. isExists reduces a path to its file name with
 * getImageByUrl, checks the cache, then tries to open the file. The garbage collector may clear
 * cached entries at any time, and each lookup first drops the keys whose reference is already
 * empty.
 */
package com.gallatix.bank.utils.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.gallatix.bank.global.BankApp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ImageSvc {

	private static final String TAG = "ImageSvc" ;
	/**
	 * Read once when the class loads, so the application object must exist before ImageSvc is
	 * first used.
	 */
	private static Context mContext = BankApp.getApp();

	//是否使用Jvm缓存
	private static boolean isUseCache = false; 
	/**
	 * Soft references let the garbage collector free a drawable under memory pressure, and
	 * getNineGridIcon removes the keys it finds cleared.
	 */
	private static HashMap<String, SoftReference<Drawable>> nineGridImageCache = new HashMap<String, SoftReference<Drawable>>();
	
	/** 保存图片的内存引用 */
	private final static HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	
	
	/**
	 * 从图片路径中取出文件名
	 * 例如：
	 * sourceNam=/droidPhone/logo/6423.jpg
	 * 返回值为：6423.jpg
	 * @return String
	 */
	public static String getImageByUrl(String sourceName){
		int index;
		
		if(ValueUtil.isStrEmpty(sourceName)) return "";
		//获取最后一个 "/" 符号的下一个位置
		index = sourceName.lastIndexOf('/');
		// A name with no '/' returns "" rather than itself, so "6423.jpg" alone gives "". A
		// trailing '/' gives "" from substring.
		if(index<0 || index+1>sourceName.length()) return "";
		sourceName = sourceName.substring(index+1);
		return sourceName;
	}
	
	/**
	 * 从JVM缓存中读取九宫格图标。
	 * 若缓存中不存在则直接从资源中读取
	 * @param sourceName  application_business
	 * @return
	 */
	public static Drawable getNineGridIcon(String sourceName, Resources res) {
		Drawable bitmap = null;
		
		// Removal goes through the iterator, so cleared entries can be dropped from keySet during
		// the loop without a ConcurrentModificationException. The same pass also picks out the
		// matching name.
		if(isUseCache){
			Set<String> imageNameSet = nineGridImageCache.keySet();   // 所有图片名字
	
			// 找出Cache中当前所有的图片，与当前所请求的图片做匹配
			for (Iterator<String> iterator = imageNameSet.iterator(); iterator.hasNext();) {
				String eachImageName = iterator.next();
				SoftReference<Drawable> eachSoftRef = nineGridImageCache.get(eachImageName);
	
				// 处理垃圾回收，清理已经没有被引用的Key-value项
				if (eachSoftRef.get() == null) {
					iterator.remove();// 把SoftReference也remove了
					continue;
				}
	
				if(sourceName.equals(eachImageName)){
					bitmap = eachSoftRef.get();
				}
			}
		}
				
		if(bitmap == null){
			//从资源中读取该文件
			int resId = res.getIdentifier(sourceName, "drawable", mContext.getPackageName());
			// A plain name is resolved as a drawable of the app's package.
			// 0 means not found, and null is returned.
			if ( resId != 0) {
				bitmap = res.getDrawable( resId );
			}
		}
		   
		return bitmap ;
	}
	
	/**
	 * 读取本地图片
	 * 优先从Jvm高速缓存中读取，若不存在则从硬盘读取
	 * @param imageName
	 * @return
	 */
	public static Bitmap getLocalImage(String imageName) {
		Bitmap bitmap = null;
		
		FileInputStream is = null;
		BitmapFactory.Options options = null;
		
		if(isUseCache){
			Set<String> imageNameSet = imageCache.keySet();   // 所有图片名字
	
			// 找出Cache中当前所有的图片，清理已回收的项
			for (Iterator<String> iterator = imageNameSet.iterator(); iterator.hasNext();) {
				String eachImageName = iterator.next();
				SoftReference<Bitmap> eachSoftRef = imageCache.get(eachImageName);
	
				// 处理垃圾回收，清理已经没有被引用的Key-value项
				if (eachSoftRef.get() == null) {
					iterator.remove();// 把SoftReference也remove了
					continue;
				}
			}
			
			// The reference can be cleared between the null check and get. In that case bitmap
			// stays null and the file is read from storage instead.
			if(imageCache.get(imageName) != null){
				bitmap = imageCache.get(imageName).get();
			}
		}
		
		if(bitmap == null){
			try {
				is = mContext.openFileInput(imageName);
				
				options = new BitmapFactory.Options();
				
				if (PhoneUtil.getSdkVersion() > Build.VERSION_CODES.CUPCAKE){
					options.inPurgeable = true;
				}
				// A sample size of 2 decodes at half width and height, so a 400×300 image becomes
				// 200×150.
				options.inSampleSize = 2;
				
				bitmap = BitmapFactory.decodeStream(is, null, options);
				
				if(bitmap != null){
					// This put runs regardless of isUseCache.
					imageCache.put(imageName, new SoftReference<Bitmap>(bitmap));
				}
			} catch (FileNotFoundException e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		}
		
		return bitmap;
	}

	/**
	 * 判断图片是否存在
	 * 优先从Jvm高速缓存中查找，若不存在则查找本地文件
	 * 例如：
	 * sourceNam=/droidPhone/logo/6423.jpg
	 * @return
	 */
	public static boolean isExists(String sourceName){
		if(ValueUtil.isEmpty(sourceName)) return false;
		Bitmap bitmap = null;
		String imageName = null;
		FileInputStream is = null;
		// Only the file name after the last '/' is used, so every file is looked up directly in
		// the private files directory.
		imageName = getImageByUrl(sourceName);
		
		if(isUseCache){
			Set<String> imageNameSet = imageCache.keySet();   // 所有图片名字
	
			// 找出Cache中当前所有的图片，清理已回收的项
			for (Iterator<String> iterator = imageNameSet.iterator(); iterator.hasNext();) {
				String eachImageName = iterator.next();
				SoftReference<Bitmap> eachSoftRef = imageCache.get(eachImageName);
	
				// 处理垃圾回收，清理已经没有被引用的Key-value项
				if (eachSoftRef.get() == null) {
					iterator.remove();// 把SoftReference也remove了
					continue;
				}
			}
			if(imageCache.get(imageName) != null){
				bitmap = imageCache.get(imageName).get();
			}
		}
		if(bitmap != null) return true;
		
		// Existence is tested by opening the file. The finally block closes the stream even after
		// the return inside try.
		try {
			is = mContext.openFileInput(imageName);
			return true;
		} catch (FileNotFoundException e) {
			return false;
		} finally {
			if (is != null){
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
