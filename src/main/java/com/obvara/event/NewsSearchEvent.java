/*
 * Field-less marker class; an instance conveys nothing beyond its type.
 */
package com.obvara.event;

public class NewsSearchEvent {
}
