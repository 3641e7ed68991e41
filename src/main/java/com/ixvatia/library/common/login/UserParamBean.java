/*
 * Collects user settings for a request, tagged with one of the action type constants, and turns
 * only the fields that were set into a parameter map. Unset fields are marked by sentinels: -1 for
 * sex and cupId, and 0 for the others.
 */
package com.ixvatia.library.common.login;

import java.util.HashMap;
import java.util.Map;

public class UserParamBean {
	
	public final static int TYPE_INIT = 0;//刚进入的时候
	public final static int TYPE_SEX = 1;//设置性别的时候
	public final static int TYPE_WEIGHT = 2;//设置体重的时候
	public final static int TYPE_TIME = 3;//设置时间的时候
	public final static int TYPE_TARGET = 4;//设置目标的时候
	public final static int TYPE_CUP = 5;//设置杯子的时候
	public final static int TYPE_OPEN_REMIND = 6;//开启提醒
	public final static int TYPE_CLOSE_REMIND = 7;//关闭提醒
	public final static int TYPE_RELOAD_REMIND = 8;//重新开启提醒
	
	private int type ;
	private int sex=-1 ;//性别
	private int weight ;//体重
	private long getupTime ;//起床
	private long noonrestTime ;//午休
	private long noonworkTime  ;//上班
	private long sleepTime ;//睡觉
	private long cupId = -1;
	private int targetVolume ;


	/**
	 * One map is reused: getParams clears and refills it, so a map obtained earlier changes on the
	 * next call.
	 */
	Map<String,Object> maps = new HashMap<>();
	
	public UserParamBean(int type){
        this.type = type;
    }

	public int getSex() {
		return sex;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	
	public long getGetupTime() {
		return getupTime;
	}

	public void setGetupTime(long getupTime) {
		this.getupTime = getupTime;
	}

	public long getNoonrestTime() {
		return noonrestTime;
	}

	public void setNoonrestTime(long noonrestTime) {
		this.noonrestTime = noonrestTime;
	}

	public long getNoonworkTime() {
		return noonworkTime;
	}

	public void setNoonworkTime(long noonworkTime) {		
		this.noonworkTime = noonworkTime;
	}

	public long getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(long sleepTime) {
		this.sleepTime = sleepTime;
	}
	
	public long getCupId() {
		return cupId;
	}

	public void setCupId(long cupId) {
		this.cupId = cupId;
	}
	
	public int getTargetVolume() {
		return targetVolume;
	}

	public void setTargetVolume(int targetVolume) {
		this.targetVolume = targetVolume;
	}
	

	@Override
	public String toString() {
		return "UserParamBean{" +
				"type=" + type +
				", sex=" + sex +
				", weight=" + weight +
				", getupTime=" + getupTime +
				", noonrestTime=" + noonrestTime +
				", noonworkTime=" + noonworkTime +
				", sleepTime=" + sleepTime +
				", cupId=" + cupId +
				", targetVolume=" + targetVolume +
				'}';
	}

	//组装参数
	public Map<String,Object> getParams(){
		// Clearing first drops keys left from a previous call whose fields have since gone back to
		// their sentinels.
		maps.clear();
		//sex
		if (sex != -1) {
			// Sex 0 counts as a real value and is sent, since only -1 means unset; weight, by
			// contrast, can never be sent as 0.
			maps.put("sex", sex);
		}
		//weight
		if (weight != 0) {
			maps.put("weight", weight);
		}
		// sleepTime is tied to getupTime: it is sent only when getupTime is non-zero, and then
		// even if it is 0. For example, getupTime 1000 with sleepTime unset gives {getupTime=1000,
		// sleepTime=0}. noonworkTime depends on noonrestTime in the same way.
		if (getupTime != 0) {
			maps.put("getupTime", getupTime);
			maps.put("sleepTime", sleepTime);
		}
		if (noonrestTime != 0) {
			maps.put("noonrestTime", noonrestTime);
			maps.put("noonworkTime", noonworkTime);
		}
		if (targetVolume != 0) {
			maps.put("targetVolume", targetVolume);
		}
		if (cupId != -1) {
			maps.put("cupId", cupId);
		}
		// type is never put into the map; it only tags the bean.
		return maps;
	}
}
