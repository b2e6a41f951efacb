package ru.enums;

/**
 * Booking path stored in the appointment data: BaseSalonInfoFragment opens service categories for
 * service, masters for master, and nothing for repeat.
 */
public enum Choose {
    service, master, repeat
}
