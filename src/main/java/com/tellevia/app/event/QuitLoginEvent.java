/*
 * Field-less event whose instances carry nothing beyond their type.
 */
package com.tellevia.app.event;

public class QuitLoginEvent {
}
