package player;

/**
 * Callbacks a desktop lyric or floating player overlay uses to read and drive playback; the two
 * action getters supply broadcast actions for play-state and track-info changes.
 */
public interface DesktopPlayerControl {
	/**
	 * 保存文字大小
	 */
	void desktop_saveTextSize(float textSize);

	/**
	 * @return 获得文字大小
	 */
	float desktop_getTextSize();

	/**
	 * 保存文字颜色
	 */
	void desktop_saveTextColor(int textColor);

	/**
	 * @return 获取文字颜色
	 */
	int desktop_getTextColor();

	/**
	 * @return 获取媒体时长
	 */
	long desktop_getDuration();

	/**
	 * @return 获取当前进度
	 */
	long desktop_getCurrentPosition();

	/**
	 * @return 是否正在播放
	 */
	boolean desktop_isPlaying();

	/**
	 * 播放、暂停
	 */
	void desktop_playOrPause();

	/**
	 * 播放上一首或者播放下一首
	 */
	void desktop_playNext(boolean next);

	/**
	 * @return 获取名称
	 */
	String desktop_getTitle();

	/**
	 * 关闭
	 */
	void desktop_close();

	/**
	 * @return 播放状态的 action
	 */
	String desktop_getUpdatePlayStateAction();

	/**
	 * @return 音频信息变化的 action
	 */
	String desktop_getUpdateMusicInfoAction();


	/**
	 * 启动主界面
	 */
	void desktop_startMainActivity();

	/**
	 * 锁定
	 */
	void desktop_lock();
}
