package com.weather.pangea.core

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Factories of property delegates.
 */
object PropertyDelegates {
    /**
     * Calls [onChange] with each new value that differs from the current one.
     */
    fun <TypeT> onChanged(initial: TypeT, onChange: (TypeT) -> Unit): ReadWriteProperty<Any?, TypeT> =
        object : ReadWriteProperty<Any?, TypeT> {
            private var value = initial

            override fun getValue(thisRef: Any?, property: KProperty<*>): TypeT = value

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: TypeT) {
                if (this.value == value) return
                this.value = value
                onChange(value)
            }
        }

    /**
     * Runs [check] on each new value before it is stored; [check] throws to reject it.
     */
    fun <TypeT> precondition(initial: TypeT, check: (TypeT) -> Unit): ReadWriteProperty<Any?, TypeT> =
        object : ReadWriteProperty<Any?, TypeT> {
            private var value = initial

            override fun getValue(thisRef: Any?, property: KProperty<*>): TypeT = value

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: TypeT) {
                check(value)
                this.value = value
            }
        }
}

/**
 * Backs a property whose changes are triggered on [source], after [validate] accepts them.
 */
internal class SourcePropertyDelegate<TypeT, EventT : Any>(
    private val source: TriggerableEventSource<EventT>,
    private var value: TypeT,
    private val toEvent: (TypeT) -> EventT,
    private val validate: (TypeT) -> Unit,
) : ReadWriteProperty<Any, TypeT> {
    override fun getValue(thisRef: Any, property: KProperty<*>): TypeT = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: TypeT) {
        validate(value)
        if (this.value == value) return
        this.value = value
        source.trigger(toEvent(value))
    }
}
