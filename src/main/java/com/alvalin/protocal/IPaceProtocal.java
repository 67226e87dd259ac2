package com.alvalin.protocal;

import com.alvalin.future.Future;
import com.alvalin.protocal.common.NbaInfo;
import com.alvalin.protocal.model.DeviceInfos;
import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.AlarmData;
import com.alvalin.protocal.model.health.ConfigInfo;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.health.SingleHeatData;
import com.alvalin.protocal.model.health.SingleStep;
import com.alvalin.protocal.model.health.StepsInfo;
import com.alvalin.protocal.model.health.sleepHistory;
import com.alvalin.protocal.model.music.PaceMusic;
import com.alvalin.protocal.model.pay.Payment;
import com.alvalin.protocal.model.sport.GomoreResult;
import com.alvalin.protocal.model.sport.RunningAlgoParam;
import com.alvalin.protocal.model.sport.SportsHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.protocal.model.version.Versions;
import com.alvalin.protocal.model.watchid.WatchFaceIdList;

import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;

/**
 * pace通用协议
 */
public interface IPaceProtocal {

	/**
	 * 回调接口
	 * @param <T> 回调类型
	 */
	interface ICallback<T> {
        /**
         * Returns a boolean rather than void; what the caller does with it is left to the
         * implementation.
         */
        boolean onSucceed(T t);
        void onFailed(Throwable e);
    }

	/**
	 * 进度条回调，用于一些长时间读写的操作提供进度，例如：
	 *  onProgress: 目前拉去到了多少百分比，
	 *  onEnd: 当前读取的总长度
	 */
	interface IProgress {
		// current: min(100), total: 100
		void onProgress(int current, int total);
		/**
		 * Gets the total length read once the transfer ends, not a percentage.
		 */
		void onEnd(int count);
	}

	/**
	 * 蓝牙设备驱动，外部实现
	 * 为底层提供蓝牙操作驱动，读写commad
	 */
	interface IBleDeviceManager {
		/**
		 * 每次send data的最大长度
		 * @return
         */
		int getMaxSendSize();
		/**
		 * 写数据到设备
		 * @param data 数据，length小于MAX_SEND_SIZE
		 * @param callback null
         */
		void writeCmd(String address, int char_index, byte[] data, ICallback<Void> callback);
		/**
		 * 读回传数据
		 * @param callback byte[]
         */
		void readCmd(String address, int char_index, ICallback<byte[]> callback);
		/**
		 * 每次写比较大的数据，上层控制好节奏，点到为止即可
		 * @param data 数据，length小于MAX_SEND_SIZE
		 * @param callback null
         */
		void writeBidDataCmd(String address, int char_index, byte[] data, ICallback<Void> callback);
	}

    /**
     * Gets each msgpack Value read from or written to the watch; set it through setTestListener.
     */
    interface IPaceTestListener {
        void onReadData(Value data);

        void onWriteData(Value data);
    }
	/**
	 * 注入蓝牙设备驱动所有实例方法
	 * @param driver 通用BLE驱动
     */
	void setBleDeviceManager(IBleDeviceManager driver);

	/**
	 * 每次send data的最大长度
	 * @return
	 */
	int getMaxSendSize();
	/**
	 * wifi加密方式
     */
	enum WifiEncryption {
		/**
		 * The int passed to the constructor is the value sent to the watch. Use getData() rather
		 * than ordinal(): they match here, but in most enums of this interface they do not.
		 */
		WLM_ENCRYPT_NONE(0),
		WLM_ENCRYPT_WEP(1),
		WLM_ENCRYPT_TKIP(2),
		WLM_ENCRYPT_AES(3),
		WLM_ENCRYPT_TKIP_AES(4),
		WLM_ENCRYPT_WSEC(5),
		WLM_ENCRYPT_FIPS(6);
		int data;
		WifiEncryption(int encryption) {
			data = encryption;
		}
		public int getData() {
			return data;
		}
	}

	/**
	 * wifi认证方式
	 */
	enum WifiAuth {
		/**
		 * Wire values run 0 to 9 in declaration order. Other enums here start at 1 or skip
		 * numbers, so read the number through getData().
		 */
		WLM_WPA_AUTH_DISABLED(0),
		WLM_WPA_AUTH_NONE(1),
		WLM_WPA_AUTH_PSK(2),
		WLM_WPA2_AUTH_PSK(3),
		WLM_WPA_WPA2_AUTH_PSK(4),
		WLM_WPA_AUTH_ENTERPRISE(5),
		WLM_WPA2_AUTH_ENTERPRISE(6),
		WLM_WPA_WPA2_AUTH_ENTERPRISE(7),
		WLM_WAPI_AUTH_PSK(8),
		WLM_WAPI_AUTH_WAI(9);
		int data;
		WifiAuth(int authnum) {
			data = authnum;
		}
		public int getData() {
			return data;
		}
	}

	//------------------------------------------------------------------------------------------//
	//----------------------------------------- GPS --------------------------------------------//
	/**
	 * readGPSHistory 读取GPS历史数据
	 * @param start
	 * @param end
	 * @param interval 间隔
	 * @param callback 进度条
	 * @return
     */

	Future<List<GpsInfo>> readGPSHistory(int start, int end, int interval, IProgress callback);
	/**
	 * Takes the same range, interval and progress as readGPSHistory but returns a PaceGpsResult
	 * instead of a plain list.
	 */
	Future<PaceGpsResult> readGPSHistoryEx(int start, int end, int interval, IProgress callback);

	//----------------------------------------- GPS --------------------------------------------//
	//------------------------------------------------------------------------------------------//

	//------------------------------------------------------------------------------------------//
	//----------------------------------------- message ----------------------------------------//
	/**
	 * message 类型
	 */
	enum MessageType {
		/**
		 * Values are not in declaration order. They jump from 7 to 12, and OTHER, declared last,
		 * carries 8. Never derive the value from ordinal() or position.
		 */
		YHE_NOTIFICATION_TYPE_WECHAT(1),
		YHE_NOTIFICATION_TYPE_QQ(2),
		YHE_NOTIFICATION_TYPE_SMS(3),
		YHE_NOTIFICATION_TYPE_CALL_NEW(4),
		YHE_NOTIFICATION_TYPE_CALL_HANGUP(5),
		YHE_NOTIFICATION_TYPE_CALL_OFFHOOK(6),
		YHE_NOTIFICATION_TYPE_MISS_CALL(7),
		YHE_NOTIFICATION_TYPE_FACEBOOK(12),
		YHE_NOTIFICATION_TYPE_INSTAGRAM(13),
		YHE_NOTIFICATION_TYPE_LINE(14),
		YHE_NOTIFICATION_TYPE_MESSENGER(15),
		YHE_NOTIFICATION_TYPE_SNAPCHAT(16),
		YHE_NOTIFICATION_TYPE_TWITTER(17),
		YHE_NOTIFICATION_TYPE_VIBER(18),
		YHE_NOTIFICATION_TYPE_WHATSAPP(19),
		/**
		 * Declared last but carries 8, which sits inside the gap between MISS_CALL (7) and
		 * FACEBOOK (12).
		 */
		YHE_NOTIFICATION_TYPE_OTHER(8);

		int data;
		MessageType(int type) {
			data = type;
		}
		public int getData() {
			return data;
		}
	}

	/**
	 * write Message
	 * @param title 消息标题
	 * @param content 消息内容
	 * @param type 消息类型
     * @param timeout 消息过期时间 s 单位
     * @param callback IProgress
     * @return
     */
	Future<Void> writeMessage(String title, String content, MessageType type,
							  long timeout, IProgress callback);

	/**
	 * write extended notify data
	 * @param data
	 * @param callback
     * @return
     */
	Future<Void> writeExtendMessage(byte[] data, IProgress callback);

	/**
	 * 写入微信授权码
	 * @param command 指令
	 * @param param 参数
	 * @param timeout 延时
	 * @param callback 进度条
     */
	Future<Void> writeWechatAuthCode(int command, String param, long timeout, IProgress callback);

	//----------------------------------------- message ----------------------------------------//
	//------------------------------------------------------------------------------------------//

	//------------------------------------------------------------------------------------------//
	//------------------------------------------ payCode ---------------------------------------//
	/**
	 * 向watch中写入动态二维码串
     * @param qrcode 动态二维码
     * @param callback IProgress
     * @return
     */
	Future<Void> writePayment(int version, Payment[] qrcode, int user, long checkDigit, IProgress callback);
	/**
	 * 读取剩余的付款码数量
	 * @return
     */
	Future<Integer> readPayCodeLeftNum();

	/**
	 * 清除手表中的付款码
	 */
	Future<Void> writeCleanPayCode();
	//------------------------------------------ payCode ---------------------------------------//
	//------------------------------------------------------------------------------------------//

	//------------------------------------------------------------------------------------------//
	//------------------------------------------ Weather ---------------------------------------//

	/**
	 * 天气类型
     */
	enum WeatherType {
		/**
		 * Values are spelled out per constant. Call getData() to get the number written by
		 * writeWeather.
		 */
		WEATHER_TYPE_UNKNOW(0),
		WEATHER_TYPE_SUNNY(1),
		WEATHER_TYPE_CLOUDY(2),
		WEATHER_TYPE_OVERCAST(3),
		WEATHER_TYPE_RAIN_LIGHT(4),
		WEATHER_TYPE_RAIN_MODERATE(5),
		WEATHER_TYPE_RAIN_HEAVY(6),
		WEATHER_TYPE_RAIN_STORM(7),
		WEATHER_TYPE_RAIN_SHOWER(8),
		WEATHER_TYPE_RAIN_THUNDERSTORM(9),
		WEATHER_TYPE_SNOW_LIGHT(10),
		WEATHER_TYPE_SNOW_MODERATE(11),
		WEATHER_TYPE_SNOW_HEAVY(12),
		WEATHER_TYPE_SNOW_STORM(13),
		WEATHER_TYPE_MIST(14),
		WEATHER_TYPE_SANDDUST(15),
		WEATHER_TYPE_RAINANDSNOW(16);
		int data;
		WeatherType(int type) {
			data = type;
		}
		public int getData() {
			return data;
		}
	}

	/**
	 * write weather
	 * @param type 天气类型
	 * @param temperature 天气温度
	 * @return
	 */
	Future<Void> writeWeather(WeatherType type, int temperature);
	/**
	 * Takes a daily temperature array alongside the single current and minimum values, unlike
	 * writeWeather, which only takes a type and one temperature.
	 */
	Future<Void> writeWeatherDetails(int code, int airQuality, int currentTemperature,
									 int minTemperature, int[] dailyTemperatures, int ultravioletIntensity,
									 int windSpeed, int windDirection, int wetness);

	//------------------------------------------ Weather ---------------------------------------//
	//------------------------------------------------------------------------------------------//

	//------------------------------------------------------------------------------------------//
	//------------------------------------------ Bond & Bind -----------------------------------//
	/**
	 * 读取配对状态
	 * @return Boolean true bonded optional
     */
	Future<Boolean> readBondState();

	/**
	 * 写入绑定key
	 *
	 * @param key
     * @return
     */
	Future<Void> writeBond(byte[] key, int type);

	/**
	 * Same as writeBond, plus a device name.
	 */
	Future<Void> writeBondEx(byte[] key, int type, String deviceName);

	/**
	 * Takes an int status, not a boolean; the meaning of each value is left to the implementation.
	 */
	Future<Void> writeBind(int status);
	//----------------------------------------- Bond & Bing ------------------------------------//
	//------------------------------------------------------------------------------------------//

	//------------------------------------------------------------------------------------------//
	//----------------------------------------- disk -------------------------------------------//
	/**
	 * 读取表磁盘剩余空间
	 * @return 剩余空间
     */
	Future<Integer> readDiscSurplus();

	/**
	 * beginFileTransfer 开始文件传输
	 * @param file_type: 文件类型
	 * @param file_size: 文件大小
	 * @param data: 相关的数据
	 * @param data_size: 数据的大小
     * @return
     */
	Future<FileTransferInfo> beginFileTransfer(byte file_type, long file_size, byte[] data, int data_size);

	/**
	 * writeFilePackage 发送每个序列
	 * @param file_type: 文件类型
	 * @param package_type: 序列类型
	 * @param data: 序列数据
	 * @param data_size: 序列大小
     * @return
     */
	Future<Void> writeFilePackage(byte file_type, byte package_type, byte[] data, int data_size);
	//----------------------------------------- disk --------------------------------------------//
	//-------------------------------------------------------------------------------------------//

	//-------------------------------------------------------------------------------------------//
	//---------------------------------------- Swtich -------------------------------------------//
	/**
	 * 开关类型
     */
	enum SwtichType {
		/**
		 * Numbering starts at 1, so ordinal() is one less than getData() for every constant.
		 */
		SWITCH_HRM_AUTO_DETECE(1),
		SWITCH_RAISE_HAND_SCREEN_ON(2),
		SWITCH_OFF_WRIST_DETECT(3),
		SWITCH_QQ_MSG(4),
		SWITCH_WECHAT_MSG(5),
		SWITCH_SMS(6),
		SWITCH_CALL(7),
		SWITCH_SEDENTARTY(8),
		SWITCH_STEP_AUTOUPLOAD(9),
		SWITCH_BREATH_LED(10),
		SWITCH_SLEEP_DETECT(11),
		SWITCH_NO_DISTURB(12),
		SWITCH_PRIVATE_MODE(13),
		SWITCH_ANCS(14);

		int data;
		SwtichType(int switchnum) {
			data = switchnum;
		}
		public int getData() {
			return data;
		}
	}

	/**
	 * 写开关设置
	 * @param type type
	 * @param onoff 开关
	 * @return
	 */
	Future<Void> writeSwitch(SwtichType type, boolean onoff);

	/**
	 * 手腕
	 */
	enum Hand {
		/**
		 * The names stand as declared. Values start at 1, so ordinal() is off by one from
		 * getData().
		 */
		HAND_LEFT (1),
		HAND_WRITE (2);
		int data;
		Hand(int type) {
			data = type;
		}
		public int getData() {
			return data;
		}
	}

	//---------------------------------------- Swtich -------------------------------------------//
	//-------------------------------------------------------------------------------------------//
    enum Sex {
        /**
         * FEMALE is 0 and MALE is 1; writeUserProfile takes this enum, not a raw int.
         */
        FEMALE(0),
        MALE(1);

        int data;
        Sex(int sex) {
            data = sex;
        }
        public int getData() {
            return data;
        }
    }

    /**
     * Values start at 1; passed to writeOSType.
     */
    enum OsType {
        OS_TYPE_IOS(1),
        OS_TYPE_ANDROID(2);

        int data;
        OsType(int type) {
            data = type;
        }
        public int getData() {
            return data;
        }
    }

	/**
	 * Its only constant is GPS with value 0; used by writeStorageSync.
	 */
	enum StoragySyncType {
		STORAGY_SYNC_GPS(0);

		int data;
		StoragySyncType(int type) {
			data = type;
		}
		public int getData() {
			return data;
		}
	}

	/**
	 * Passed to writeMusicRefresh(MusicRefreshPeriod); the no-argument overload takes no period.
	 */
	enum MusicRefreshPeriod {
		PERIOD_START(0),
		PERIOD_END(1),
		PERIOD_ERROR(2);

		int data;
		MusicRefreshPeriod(int period) {
			data = period;
		}
		public int getData() {
			return data;
		}
	}

	/**
	 * 写入个人信息（appConfig）
	 * @param height 身高
	 * @param weight 体重
	 * @param age 年龄
	 * @param user_sex 性别
     * @return
     */
	Future<Void> writeUserProfile(int height, int weight, int age, Sex user_sex);

	/**
	 * 写入执行计划
	 * @param title
	 * @param time
	 * @param alert
	 * @param repeat
	 * @param location
	 * @param phonenum
     * @return
     */
	Future<Void> writeSchedule(String title, int time, int alert, int repeat, String location,String phonenum);

	/**
	 * 写UTC时间 和时区UTC时间+时区=本地时间
	 * @param time
	 * @param timezone
     * @return
     */
	Future<Void> writeTime(int time, int timezone);

	/**
	 * 写入手机系统类型
	 * @param type
	 */
	Future<Void> writeOSType(OsType type, String phoneNum);

	/**
	 * 写入wechat状态
	 * @param login
	 * @param bind
     */
	Future<Void> writeWechatStatus(boolean login, boolean bind);

	/**
	 * wechat 授权接口
	 * @param auth
     */
	Future<Void> writeWechatAuth(boolean auth);


	/**
	 * wechat 关联设置
	 * @param related
     */
	Future<Void> writeWechatRelevancy(boolean related);

	/**
	 * 向watch 写入时区
	 * @param timezone
     * @return
     */
	Future<Void> writeGmtTime(int timezone, int daylight);
	/**
	 * change user account
	 * @param account
     * @return
     */
	Future<Void> writeUserAccount(String account);


	/**
	 * Takes both a boolean status and an int flag.
	 */
	Future<Void> writePhoneNetwork(boolean status, int flag);

	/**
	 * 读取当前的版本号
	 */
	Future<List<Integer>> readVersion();

	/**
	 * 重启到dfu模式
	 */
	Future<Void> writeDfuRequest();
	/**
	 * 写入fota数据
     * @param bytes
     * @return
     */
	Future<Void> writeFotaData(String fileName, byte[] bytes);

	/**
	 * 写入表盘传输标志(plates)
	 */
	Future<Void> writePlatesTransFlag(boolean enable);

	/**
	 * 删除plates
     * @param handler_array
     * @return
     */
	Future<Void> removePlates(int[] handler_array, int size);

	/**
	 * 删除音乐
	 * @param handler_array
	 * @return
	 */
	Future<Void> deleteMusics(int[] handler_array, int size);

	/**
	 * 写入testData
	 * @param packageSize
     * @return
     */
	Future<Integer> writeTestData(int packageSize);
    //------------------------------------------ settings --------------------------------------//
    //------------------------------------------------------------------------------------------//


    //------------------------------------------------------------------------------------------//
    //---------------------------------------- sport -------------------------------------------//
    /**
     * 当前心率
     * @return
     */
    Future<Integer> readHeartRate();

    /**
	 * 当前步数
	 * int目前的步数
	 * @return
     */
	Future<SingleStep> readSingleStep();

	/**
	 * 当前卡路里
	 * int 卡路里 千卡
	 * @return
     */
	Future<SingleHeatData> readSingleHeat();

	/**
	 * 写入工厂测试配置参数
	 * @param config 配置值
	 * @param callback  ProgressCallback
     * @return
     */
    Future<Void> writeFactoryTest(byte[] config, IProgress callback);

    /**
     * 从机器中读取配置参数
     * @param type 配置类型,比如说:结果
     * @param callback 进度条
     * @return 参考上面的配置信息
     */
    Future<ConfigInfo> readWatchConfig(int type, IProgress callback);
    //------------------------------------------------------------------------------------------//
    //---------------------------------------- Health ------------------------------------------//

    /**
     * write strps aim
     * @param aim >= 0
     * @return
     */
    Future<Void> writeStepAim(int aim);
    /**
     * Sends a whole BatchSettings object in one call, where the other write methods each take
     * single values.
     */
    Future<Void> writeBatchSettings(BatchSettings value);
    /**
     * 读取步数历史
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
	 * @return Json
     */
	Future<History> readStepHistory(int startTime, int endTime, int interval, IProgress callback);

	/**
	 * 读取心率数据
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
     * @return Json
     */
    Future<History> readHrmHistory(int startTime, int endTime, int interval, IProgress callback);

	/**
	 * 读取心率LX历史
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
	 * @return Json
	 */
	Future<History> readHrmLXHistory(int startTime, int endTime, int interval, IProgress callback);

    /**
     * 读取心率变异性
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
     * @return Json
     */
    Future<History> readHRVHistory(int startTime, int endTime, int interval, IProgress callback);

    /**
     * 读取RT心率历史
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
     * @return Json
     */
    Future<History> readRTHrmHistory(int startTime, int endTime, int interval, IProgress callback);

    /**
     * 读取RT速度历史
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
     * @return Json
     */
    Future<History> readRTSpeedHistory(int startTime, int endTime, int interval, IProgress callback);

    /**
     * 读取步频历史
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
     * @return Json
     */
    Future<History> readSteprateHistory(int startTime, int endTime, int interval, IProgress callback);

	/**
	 * 读取运动HR历史
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
     * @return Json
     */
	Future<History> readSportHistory(int startTime, int endTime, int interval, IProgress callback);

	/**
	 * 读取卡路里历史
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
	 * @return Json
	 */
	Future<History> readHeatHistory(int startTime, int endTime, int interval, IProgress callback);

	/**
	 * 读取设备信息
	 * @return
     */
    Future<DeviceInfos> readDeviceInfos();

	/**
	 * gps 校准
	 * @param latitude
	 * @param Longitude
     * @return
     */
	Future<Void> writeSensor(short latitude, short Longitude, short altnute);

	/**
	 * 写入传感器字符串
 	 * @param Longitude
     */
	Future<Void> writeSensorString(String Longitude);

	/**
	 * 本地开始测试
	 * @param number
     */
	Future<Void> writeTest(int number, int arg1, int arg2);

	/**
	 * Takes a time window, notify period, week mask, step threshold and two flags in one call; it
	 * is not split across writeSwitch calls.
	 */
	Future<Void> writeSedentary(int startTime, int endTime, int notifyPeriod,
	 							int weekMask, int stepThresh, boolean noDisturb,
	  							boolean enable);

	/**
	 * 写入屏幕超时时间
	 * @param number
	 */
	Future<Void> writeScreenTimeout(int number);

	/**
	 * 挂断电话
     */
	Future<Void> endCall();

	/**
	 * 写入跑步算法参数
     */
	Future<Void> writeRunningAlgoParams(RunningAlgoParam step, RunningAlgoParam traj, long timeout);

	/**
	 * 写入勿扰模式参数
     */
	Future<Void> writeNoDisturbModeParams(byte disturbStartHour, byte disturbStartMinute, byte disturbDuration, boolean disture);

	/**
	 * 读取固件版本
	 * @return
     */
	Future<Versions> readVersionEx();

	/**
	 * 写入佩戴手
	 * @return
     */
	Future<Void> writeHand(Hand hand);

	/**
	 * 读取睡眠统计数据
	 * @param startTime 开始的时间
	 * @param endTime 结束的时间
	 * @param level  精确度
	 * @param process  进度条
	 * @return SleepState 睡眠数据
     */
	Future<sleepHistory> readSleepHistory(int startTime, int endTime, int level, IProgress process);

	/**
	 * 读取血氧历史
	 * @param start 起始时间
	 * @param end 结束时间
	 * @param callback 进度条
	 * @return Json
	 */
	Future<History> readBloodOxygenHistory(int start, int end, int interval, IProgress callback);

	/**
	 * 读取血压历史
	 * @param start 起始时间
	 * @param end 结束时间
	 * @param callback 进度条
	 * @return Json
	 */
	Future<History> readBloodPressureHistory(int start, int end, int interval, IProgress callback);

	/**
	 * 读取久坐历史
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param interval 时常
	 * @param callback 进度条
     * @return Json
     */
	Future<History> readSedentaryHistory(int startTime, int endTime, int interval, IProgress callback);

	/**
	 * 写入历史数据间隔
	 * @param type
	 * @param period
	 * @return
     */
	Future<Void> writeHistoryIntervel(int type, int period, int offset);

	/**
	 * 断开wifi连接
	 * @return
     */
	Future<Void> writeWifiDisconnect();

    /**
     * 读取所有表盘对应的Id
     */
	Future<WatchFaceIdList> readAllWatchfaceId();

	/**
	 * 删除闹铃
	 * @return
     */
	Future<Void> removeAlarms();

	/**
	 * Takes parallel key and state arrays, so each key lines up with the state at the same index.
	 */
	Future<Void> writeMessageYhe(int[] key, int[] state, MessageType type, long timeout, IProgress callback);

	/**
	 * 写入步数自动上报设置
     * @return
     */
	Future<Void> writeStepAutoReport(boolean enable, int interval, int count);

	/**
	 * 存储同步
	 * @param startTime
	 * @param endTime
	 * @param type
     * @return
     */
	Future<Void> writeStorageSync(int startTime, int endTime, StoragySyncType type);

	/**
	 * 读取Gomore数据
	 * @param start
	 * @param end
	 * @param interval
	 * @param callback
     * @return
     */
	Future<GomoreResult> readGomoreData(int start, int end, int interval, IProgress callback);

	/**
	 *
	 * @param type 特殊操作类型
	 * @param value 可以是消息的内容
	 * @return
     */
	Future<Void> writeCross(int type, Value value);

	/**
	 * 格式化磁盘
	 * @param number
     */
	Future<Void> formatDisk(int number);

	/**
	 * 读取表盘列表
	 */
	Future<List<Integer>> readWatchClock();

	/**
	 * Returns a Future like the write methods, although named as a setter.
	 */
	Future<Void> setDeviceId(int id);

	Future<Void> setWatchClock(int id);

	/**
	 * Returns a list, not a single id.
	 */
	Future<List<Integer>> getCurrentWatchClock();

	/**
	 * Removes one watch face by id. readWatchClock lists them and hasWatchClock checks one.
	 */
	Future<Void> delWatchClock(int id);

	/**
	 * Returns an Integer, not a Boolean.
	 */
	Future<Integer> hasWatchClock(int id);

	/**
	 * 读取电量
     * @return
     */
	Future<Integer> readBatteryLevel();

    /**
     * Sends a String and gets a String back through the Future.
     */
    Future<String> readWechatVerification(String data);

	/**
	 * Takes one int location.
	 */
	Future<Void> writeElectricAccuracy(int location);

	/**
	 * The progress callback is the fourth argument and the int type comes last, an order unlike
	 * the other methods, which end with IProgress.
	 */
	Future<Void> writeRichPageInner(String filePath, byte[] buffer, long size, IProgress callback, int type);

	/**
	 * Returns a Future although named as a setter; compare setDeviceId.
	 */
	Future<Void> setDeviceType(int id);

	/**
	 * 读取运动历史
	 */
	Future<List<SportsHistory>> readSportsHistory(int subType, int lTime, int rTime, IProgress callback);

	/**
	 * Same arguments as readSportsHistory but returns swim details.
	 */
	Future<List<SwimmingHistory.SwimmingDetail>> readSwimDetailHistory(int subType, int lTime, int rTime, IProgress callback);

	/**
	 * Takes one int type.
	 */
	Future<Void> writeAncsReq(int type);

	/**
	 * Pairs with readHomePlate, which reads the index back.
	 */
	Future<Void> writeHomePlate(int index);

	/**
	 * Reads back the index set by writeHomePlate.
	 */
	Future<Integer> readHomePlate();


	/**
	 * 添加或更新闹铃
     * @param timeout 延时 毫秒
     * @return
     */
	Future<Void> addOrUpdateAlarms(ArrayList<AlarmData> buff, long timeout, IProgress callback);

	/**
	 * Takes a list of AlarmSettings, where addOrUpdateAlarms takes AlarmData.
	 */
	Future<Void> replaceAllAlarms(ArrayList<AlarmSettings> alarms, long timeout, IProgress callback);

	/**
	 * Encryption and auth go in as enums. writeWifiConnectionEx takes the same pair as plain ints.
	 */
	Future<Void> writeWifiConnection(String ssid, String password, WifiEncryption encryption,
							  WifiAuth auth, long timeout);

	/**
	 * Plain-int form of writeWifiConnection. Whatever the implementation does with these numbers
	 * is its own, and no enum check is made in this interface.
	 */
	Future<Void> writeWifiConnectionEx(String ssid, String password, int encryption, int auth, long timeout);

	/**
	 * Takes one int session.
	 */
	Future<Void> writeWechatPaymentError(int session);

	/**
	 * Overload taking two parallel id arrays with one shared length. The other deleteMusics takes
	 * one handler array and a size.
	 */
	Future<Void> deleteMusics(int[] displayIds, int[] musicIds, int length);

	/**
	 * Takes the password as raw bytes plus an int type.
	 */
	Future<Void> writePassword(byte[] pwd, int type);

	/**
	 * Returns one Boolean per alarm slot, in the watch's order.
	 */
	Future<List<Boolean>> readAlarmSwitch();

	/**
	 * Unlike almost every other method here, returns void and no Future; it takes raw bytes in.
	 */
	void onNotification(byte[] data);

	/**
	 * Only this list read takes a progress callback as its sole argument.
	 */
	Future<List<PaceMusic>> readMusicList(IProgress progress);

	/**
	 * Takes a pack id and pack count with the list, so a long list can be sent as numbered packs.
	 */
	Future<Void> writeNbaInfo(int packId,int packCount,List<NbaInfo> allNbaInfos);

	/**
	 * The clock is split into minutes and seconds.
	 */
	Future<Void> writeNbaTalk(int type, String hostName, String clientName, int hostScore,
							  int clientScore, int totalNums, int colckMin, int clockSec);

	/**
	 * Takes timestamp, GMT offset and time zone in one call; writeTime and writeGmtTime each cover
	 * part of this.
	 */
	Future<Void> writeAllTime(int timestamp, int gmtoff, int timezone);

	//音乐刷新
	Future<Void> writeMusicRefresh(MusicRefreshPeriod period);

	/**
	 * No-argument overload; it sends no MusicRefreshPeriod.
	 */
	Future<Void> writeMusicRefresh();

	/**
	 * Takes one int type.
	 */
	Future<Void> writeFactoryReset(int type);



	//determine whether this is a factory test mode
	boolean isFactoryTestMode();

	/**
	 * Sets the flag that isFactoryTestMode reports. Both are plain calls with no Future.
	 */
	void setFactoryTestMode(boolean enable);

	//---------------------------------------sport----------------------------------------------//

	void setNofiticationListener(IPaceNotificationListener listener);
	/**
	 * Set the listener that gets each Value as it is read or written.
	 */
	void setTestListener(IPaceTestListener listener);

	//------------------------------------------------------------------------------------------//
	//----------------------------------------- health data ------------------------------------//
	/**
	 * 读取原始数据
	 */

	Future<History> readRowData(int start, int end, int interval, IProgress callback);

	/**
	 * Takes no arguments, unlike the range-based reads above it.
	 */
	Future<StepsInfo> readStepsTarget();

	//---------------------------------------- alarm history -----------------------------------------//
	/**
	 * 读取设备的历史提醒
	 */
	Future<History> syncAllAlarms(int fromDate, int toDate, int interval, IProgress progress);

}
