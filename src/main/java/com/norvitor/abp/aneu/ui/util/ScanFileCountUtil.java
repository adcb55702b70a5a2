/*
 * Counts the files under a directory by suffix category and records each matched file in static
 * lists, here and in Constant. The Builder supplies the path, a map from category to suffix set
 * and a Handler, and creates the count map and the shared directory queue. scanCountFile handles
 * top-level files on the calling thread and queues top-level subdirectories. Workers on a thread
 * pool then drain that queue, which grows as they find nested directories. Each match raises its
 * category count and goes to setQQList when type is 2, otherwise to setList. The count map is
 * posted to the Handler once every worker ends.
 */
package com.norvitor.abp.aneu.ui.util;

import android.os.Handler;
import android.os.Message;

import com.norvitor.abp.aneu.bean.BigFile;
import com.norvitor.abp.aneu.bean.Video;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.view.shouye.deepclear.DeepClearTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ScanFileCountUtil
{
	private ConcurrentHashMap<String ,Integer> mCountResult;
	private ConcurrentLinkedQueue<File> mFileConcurrentLinkedQueue;
	
	private String mFilePath;
	private Map<String ,Set<String>> mCategorySuffix;
	private Handler mHandler = null;
	private int type;
	
	public static Vector<BigFile> bigFileList = new Vector<>() ;
	public static Vector<Integer> FileSize = new Vector<Integer>() ;

	
	
	
	/**
	 * Blocks the caller until the pool terminates, checking once a second. If mFilePath is null it
	 * returns without posting anything. The static bigFileList and FileSize are replaced on each
	 * call, so entries from earlier scans are dropped for every reader of these fields.
	 */
	public void scanCountFile(int type) {
		this.type = type ;
		bigFileList = new Vector<>() ;
		FileSize = new Vector<>() ;
		
		//路径不存在或者非目录;
		if (mFilePath == null) return ;
		File baseFile = new File(mFilePath);
		// A missing path or a regular file posts the map without seeding it, so on a first call
		// the map has no entries. On a repeated call it still holds the previous counts.
		if (baseFile.exists() && !baseFile.isFile()) {
			
			// Seeding each count to 0 is needed because an increment does get(key) + 1, and a null
			// there would throw when unboxed.
			for (String category : mCategorySuffix.keySet()) {
				mCountResult.put(category,0);
			}
		} else {
			Message message = Message.obtain();
			message.obj = mCountResult;
			mHandler.sendMessage(message);
			
			return;
		}

		File[] fileArr = baseFile.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				// Names starting with "." are skipped, whether they are files or directories.
				return !filename.startsWith(".");
			}
		});
		// An unreadable directory lists null: the seeded counts are then posted as they stand.
		if (fileArr == null) {
			fileArr = new File[0];
		}

		List<Runnable> runnableList = new ArrayList<>();
		for (File file : fileArr) {
			//这里是文件夹,加入到并发队列,让别的线程统计;
			if (file.isDirectory()) {
				mFileConcurrentLinkedQueue.offer(file);
				runnableList.add(new Runnable() {
					@Override
					public void run() {
						countFile();
					}
				});
			} else {
				//文件,当前线程统计;
				c:for (Map.Entry<String, Set<String>> entry : mCategorySuffix.entrySet()) {
					// The suffix is everything after the first dot, lowercased. For example,
					// "clip.final.MP4" gives "final.mp4", which matches only a set that holds that
					// whole string. A name with no dot gives the whole name.
					String fileSuffix = file.getName().substring(file.getName().indexOf(".") + 1).toLowerCase();
					if (entry.getValue().contains(fileSuffix)) {
						mCountResult.put(entry.getKey(), mCountResult.get(entry.getKey()) + 1);
						if(type == 2){
							setQQList(entry.getKey() ,file);
						}else {
							setList(entry.getKey() ,file);
						}
						
						// A file is counted once, in the first category, in map iteration order,
						// whose set contains its suffix.
						break c;
					}
				}
			}
		}

		// There is one Runnable per top-level subdirectory, and the pool has one thread per
		// processor. Every Runnable drains the same queue, so any worker may handle any directory.
		ExecutorService mExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
		for (Runnable submit : runnableList) {
			mExecutorService.submit(submit);
		}
		
		// shutdown still runs the submitted tasks. isTerminated turns true only after all of them
		// have returned.
		mExecutorService.shutdown();
		while (true) {
			if (mExecutorService.isTerminated()) {
				Message message = Message.obtain();
				message.obj = mCountResult;
				mHandler.sendMessage(message);
				break;
			}

			try {
				TimeUnit.SECONDS.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void countFile() {
		
		// A worker returns as soon as it sees the queue empty. Directories offered afterwards are
		// handled by workers that are still running. Another worker may take the last entry
		// between the check and the poll, and an unreadable directory lists null: both are skipped.
		while (!mFileConcurrentLinkedQueue.isEmpty()) {
			File folder = mFileConcurrentLinkedQueue.poll();
			if (folder == null) {
				continue;
			}
			File[] fileArr = folder.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return !filename.startsWith(".");
				}
			});
			if (fileArr == null) {
				continue;
			}
			// Nested directories go back onto the shared queue, so the walk proceeds level by
			// level across all workers.
			for (File file : fileArr) {
				if (file.isDirectory()) {
					mFileConcurrentLinkedQueue.offer(file);
				} else {
					c:for (Map.Entry<String, Set<String>> entry : mCategorySuffix.entrySet()) {
						String fileSuffix = file.getName().substring(file.getName().indexOf(".") + 1).toLowerCase();
						if (entry.getValue().contains(fileSuffix)) {
							// Workers share the counts and the lists in Constant, so one at a time
							// adds to them.
							synchronized (this) {
								mCountResult.put(entry.getKey(), mCountResult.get(entry.getKey()) + 1);
								if(type == 2){
									setQQList(entry.getKey() ,file);
								}else {
									setList(entry.getKey() ,file);
								}
							}
							break c;
						}
					}
				}
			}
		}
	}
	
	
	
	
	/**
	 * Posts the file's path to DeepClearTextView.scanHandler. setList calls this only when type is
	 * 1.
	 */
	public  void  sendMessage(File file){
		Message msg  =DeepClearTextView.scanHandler.obtainMessage() ;
		msg.obj  = file.getPath() ;
		DeepClearTextView.scanHandler.sendMessage(msg) ;
		
		
	}
	
	
	/**
	 * Every matched file goes into bigFileList and FileSize. Category index 0 also goes to
	 * VideoList and A_VList, adding to VideoSize, VideoSet and A_VSet. Index 2 fills the matching
	 * image lists, sets and ImgSize. Index 4 adds to PackageList and PackageSize. Indices 1, 3 and
	 * 5 add nothing more. Top-level files reach this method without the lock.
	 */
	private void setList(String category ,File file ) {
				
		if(type == 1)
			sendMessage(file);
		
		BigFile  bigFile  = new  BigFile() ;
		bigFile.setFile(file);
		int size = 0;
		try {
			FileInputStream   inputstream  = new FileInputStream(file) ;
			// Size is taken from available() on a newly opened stream, as an int, per file, as
			// several workers run at once. If opening fails, the size is 0.
			size  = inputstream.available() ;
			inputstream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bigFile.setSize(size);
		
		bigFileList.add(bigFile) ;
		FileSize.add(size) ;
		
		
		
		// Files above 5.0 MB are also added to Constant.BigFileList and Constant.BigFileSize.
		if (FileUtil.FormetFileSize(bigFile.getSize(),FileUtil.SIZETYPE_MB) > 5.0) {
			Constant.BigFileSize += bigFile.getSize() ;
			Constant.BigFileList.add(bigFile) ;
		}
		
		// Each branch opens the file again to read its size with available(). If that fails, the
		// file stays in the list, but its size is not added.
		if (category.equals(Constant.FILE_CATEGORY_ICON[0])) {
			
			Video  video  = new Video() ;
			video.setFile(file);
			video.setDate(FileUtil.getFileTime(file)) ;
			Constant.VideoList.add(video) ;
			Constant.A_VList.add(video) ;
			try {
				FileInputStream   inputstream  = new FileInputStream(file) ;
				Constant.VideoSize  +=  inputstream.available() ;
				Constant.VideoSet.add(FileUtil.getFileTime(file)) ;
				Constant.A_VSet.add(FileUtil.getFileTime(file)) ;
				
				
				try {
					inputstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} else if(category.equals(Constant.FILE_CATEGORY_ICON[2])){
			
			Video  video  = new Video() ;
			video.setFile(file);
			video.setDate(FileUtil.getFileTime(file)) ;
			Constant.ImgList.add(video) ;
			Constant.A_VList.add(video) ;
			try {
				FileInputStream   inputstream  = new FileInputStream(file) ;
				Constant.ImgSize  +=  inputstream.available() ;
				Constant.ImgSet.add(FileUtil.getFileTime(file)) ;
				Constant.A_VSet.add(FileUtil.getFileTime(file)) ;
				
				
				try {
					inputstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		} else if(category.equals(Constant.FILE_CATEGORY_ICON[1]) || category.equals(Constant.FILE_CATEGORY_ICON[3])){
		} else if(category.equals(Constant.FILE_CATEGORY_ICON[4])){
			BigFile   apkFile = new BigFile() ;
			apkFile.setFile(file);
			Constant.PackageList.add(apkFile) ;
			
			try {
				FileInputStream   inputstream  = new FileInputStream(file) ;
				Constant.PackageSize  +=  inputstream.available() ;
				
				
				
				try {
					inputstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} else if(category.equals(Constant.FILE_CATEGORY_ICON[5])){
		}
		
	}
	
	
	/**
	 * Used when type is 2. It records only a Video with the file's time, and adds that time to the
	 * matching set. Category index 0 goes to the QQ video list, index 2 to the QQ image list, and
	 * any other category to QQFileList. No sizes are kept.
	 */
	private void setQQList(String category ,File file){
		if(category.equals(Constant.FILE_CATEGORY_ICON[0])){
			Video  video  = new Video() ;
			video.setFile(file);
			video.setDate(FileUtil.getFileTime(file)) ;
			Constant.QQVideoList.add(video) ;
			Constant.QQVideoSet.add(FileUtil.getFileTime(file)) ;
		}else  if(category.equals(Constant.FILE_CATEGORY_ICON[2])){
			Video  video  = new Video() ;
			video.setFile(file);
			video.setDate(FileUtil.getFileTime(file)) ;
			Constant.QQImgList.add(video) ;
			Constant.QQImgSet.add(FileUtil.getFileTime(file)) ;
		}else {
			Video  video  = new Video() ;
			video.setFile(file);
			video.setDate(FileUtil.getFileTime(file)) ;
			Constant.QQFileList.add(video) ;
			Constant.QQFileSet.add(FileUtil.getFileTime(file)) ;
		}
	}
	
	
	/**
	 * The Handler is required by the constructor. setCategorySuffix must be called before create,
	 * because applyConfig reads its size and a null map would throw there. Without setFilePath,
	 * the scan returns without posting.
	 */
	public static class Builder
	{
		private Handler mHandler;
		private String mFilePath;
		private Map<String ,Set<String>> mCategorySuffix;
		
		
		public Builder(Handler handler) {
			mHandler = handler;
		}
		
		public Builder setFilePath(String filePath) {
			mFilePath = filePath;
			return this;
		}
		
		public Builder setCategorySuffix(Map<String ,Set<String>> categorySuffix) {
			mCategorySuffix = categorySuffix;
			return this;
		}
		
		

		private void applyConfig(ScanFileCountUtil extract) {
			extract.mFilePath = mFilePath;
			extract.mCategorySuffix = mCategorySuffix;
			extract.mHandler = mHandler;
			
			// The category count is only the initial capacity. The map starts empty and
			// scanCountFile seeds it.
			extract.mCountResult = new ConcurrentHashMap<>(mCategorySuffix.size());
			extract.mFileConcurrentLinkedQueue = new ConcurrentLinkedQueue<>();
		}
		
		public ScanFileCountUtil create() {
			ScanFileCountUtil scanFileCount = new ScanFileCountUtil();
			applyConfig(scanFileCount);
			return scanFileCount;
		}
	}
}
