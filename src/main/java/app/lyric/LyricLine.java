/*
 * Holds one lyric line: its start time, its text, and an end time that stays 0 until setEndTime is
 * called. Lines sort by start time.
 */
package app.lyric;

/**
 * Fonksiyon: 歌词行实体类
 */
public class LyricLine implements Comparable<LyricLine> {
    private long time;
    private String text;
    private long endTime;

    public LyricLine(long time, String text) {
        this.time = time;
        this.text = text;
    }

    @Override
    public int compareTo(LyricLine line) {
        // A null line sorts after this one. Otherwise the result is the time difference cast to
        // int: 1500 against 1200 gives 300, so the earlier line comes first.
        if (line == null) {
            return -1;
        }
        return (int) (this.time - line.getTime());
    }

    public long getEndTime() {
        return endTime;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "LyricBean{" +
                "time=" + time +
                ", text='" + text + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
