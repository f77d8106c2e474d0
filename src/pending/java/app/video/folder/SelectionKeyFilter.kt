/*
 * Selection filter that rejects two sentinel positions and two reserved folder keys.
 */
package app.video.folder

import a1.j0_2

class SelectionKeyFilter : j0_2.c_2<String>() {
    override fun a(): Boolean {
        return true
    }

    override fun b(
            position: Int,
            nextState: Boolean
    ): Boolean {

        // For example, position 3 passes, while -1 and Int.MAX_VALUE are refused.
        return position != -1 && position != Int.MAX_VALUE
    }

    // 空文件夹和广告占位项不可选中
    override fun c(
            key: String,
            nextState: Boolean
    ): Boolean {
        // Any other key, including an empty one, is allowed.
        return key != "video_empty_path" && key != "video_ad_folder_path"
    }
}
