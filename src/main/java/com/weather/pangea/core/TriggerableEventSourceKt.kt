/*
 * createEventSource builds a source whose activation by default does nothing. event and
 * optionalEvent build property delegates bound to a source, with an initial value, a mapping into
 * the event type and a validator. The extension forms pass their receiver as the source.
 */
@file:JvmName("TriggerableEventSourceKt")

package com.weather.pangea.core

import kotlin.properties.ReadWriteProperty

fun <TypeT : Any> createEventSource(onActivate: (TriggerableEventSource<TypeT>) -> Disposable = { EmptyDisposable }): TriggerableEventSource<TypeT> = TriggerableEventSource(onActivate)

fun <TypeT : Any> event(
    source: TriggerableEventSource<TypeT>,
    value: TypeT,
    validator: (TypeT) -> Unit = {}
): ReadWriteProperty<Any, TypeT> = SourcePropertyDelegate(source, value, { it }, validator)

fun <TypeT : Any> optionalEvent(
    source: TriggerableEventSource<Maybe<TypeT>>,
    value: TypeT?,
    validator: (TypeT?) -> Unit = {}
): ReadWriteProperty<Any, TypeT?> = SourcePropertyDelegate(source, value, { @Suppress("UNCHECKED_CAST") (Maybe(it) as Maybe<TypeT>) }, validator)

@JvmName("sourceEvent")
fun <TypeT : Any> TriggerableEventSource<TypeT>.event(value: TypeT, validator: (TypeT) -> Unit = {}): ReadWriteProperty<Any, TypeT> =
    event(this, value, validator)

@JvmName("sourceOptionalEvent")
fun <TypeT : Any> TriggerableEventSource<Maybe<TypeT>>.optionalEvent(value: TypeT?, validator: (TypeT?) -> Unit = {}): ReadWriteProperty<Any, TypeT?> =
    optionalEvent(this, value, validator)
