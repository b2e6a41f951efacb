package ru.enums;

/**
 * Six named keys; each constant carries only its name and ordinal.
 */
public enum Extra {
    IS_SIGN_IN, USER, CHOOSE, SERVICE_HISTORY, SERVICE_INFO, SERVICES_SUBTYPE
}
