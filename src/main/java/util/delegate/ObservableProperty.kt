package util.delegate

import kotlin.reflect.KProperty

/**
 * 通过<值>实现该属性的变异器 [setValue] 的观察属性。
 * @param initialValue 委托属性的初始值。
 */
abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value = initialValue
	/**
	 * Returns the stored value directly; thisRef is not used, so one delegate shares its value
	 * across owners.
	 */
	override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
	/**
	 * 属性值更改后，此方法被调用。
	 * 老值是在改变之前存储的值。默认实现是空的。
	 */
	protected open fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {}

	/**
	 * 在设置新值之前调用此方法。
	 * 在[beforeChange]回调中，你可以
	 * 阻止改变，只要没有副作用暴露
	 * 在外部。默认实现为所有值返回true。
	 * @param property 属性的元数据。
	 * @param oldValue 属性的当前值。
	 * @param newValue 属性的提议值。
	 * @return `true` if the value of the property can be changed to the new value, `false` if the change should be canceled.
	 */
	protected open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = true

	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
		// The old value is captured first so both callbacks see the value from before this set.
		val oldValue = this.value
		// A veto returns before the write, so afterChange runs only for accepted values.
		if (!beforeChange(property, oldValue, value)) {
			return
		}
		// Assigned even when the new value equals the old one; afterChange still fires.
		this.value = value
		afterChange(property, oldValue, value)
	}
}
