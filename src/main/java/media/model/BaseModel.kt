/*
 * Base for media models, giving each a mutable position starting at 0.
 */
package media.model

/**
 * @Description  媒体基本模型
 */
open class BaseModel {
    var position = 0

    companion object
}
