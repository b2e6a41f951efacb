package ru.enums;

/**
 * Request states that RestRepository emits in order: LOADING first, then either SUCCESS or ERROR.
 */
public enum NetworkStatus {
    LOADING, SUCCESS, ERROR
}
