/*
 * Lazily creates one shared executor holder and runs submitted Runnables on a cached thread pool,
 * which reuses idle threads and starts new ones as needed.
 */
package com.renvivex.libcare.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorManager {
	private static ExecutorManager instance;
	private ExecutorService threadPool;
	private ScheduledExecutorService scheduledPool;
	
	private ExecutorManager(){
		threadPool = Executors.newCachedThreadPool();
		scheduledPool = Executors.newScheduledThreadPool(5);
	}
	
	/**
	 * Synchronized so that concurrent first callers cannot each construct a separate instance and
	 * pool.
	 */
	public static synchronized ExecutorManager getInstance(){
		if(instance == null){
			instance = new ExecutorManager();
		}
		return instance;
	}
	
	public void execute(Runnable command){
		threadPool.execute(command);
	}
}
