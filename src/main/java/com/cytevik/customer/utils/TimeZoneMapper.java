/*
 * Maps a position in a fixed list of time zones to a zone ID string with a single switch.
 * Positions 1 to 101 each return one ID, running from "GMT-12" at 1 to "Pacific/Apia" at 101. Any
 * other value, including 0 and negatives, returns "America/Los_Angeles". The list mixes region IDs
 * such as "Europe/Paris" with fixed-offset IDs such as "GMT-8" and "Etc/GMT+2".
 */
package com.cytevik.customer.utils;

/**
 * A utility class that can return system timezone id as per its index on system settings
 * this will help if name of time zone is needed
 */

public class TimeZoneMapper {

  /**
   * @param timeZoneIndex index of the timezone in the settings list
   * @return id of the timezone, America/Los_Angeles for an unknown index
   */

  public static String getZoneId(int timeZoneIndex) {
    // Every case and the default assign a value, so the variable is always set before the return.
    String timeZoneId;

    // Indexes start at 1; index 0 falls through to the default.
    switch (timeZoneIndex) {
      case 1:
        // "GMT-12" style IDs denote a fixed offset with no daylight saving, unlike region IDs such
        // as America/Anchorage, which follow local rules.
        timeZoneId = "GMT-12";
        break;

      case 2:
        timeZoneId = "GMT-11";
        break;

      case 3:
        timeZoneId = "GMT-10";
        break;
      case 4:
        timeZoneId = "America/Anchorage";
        break;
      case 5:
        // Index 5 gives a fixed GMT-8, while index 6 gives America/Los_Angeles, which observes
        // daylight saving.
        timeZoneId = "GMT-8";
        break;
      case 6:
        // Same ID as the default branch, so an unknown index reads the same as index 6.
        timeZoneId = "America/Los_Angeles";
        break;
      case 7:
        timeZoneId = "America/Phoenix";
        break;
      case 8:
        timeZoneId = "America/Chihuahua";
        break;
      case 9:
        timeZoneId = "America/Denver";
        break;
      case 10:
        timeZoneId = "America/Guatemala";
        break;
      case 11:
        timeZoneId = "America/Chicago";
        break;
      case 12:
        timeZoneId = "America/Mexico_City";
        break;
      case 13:
        timeZoneId = "America/Regina";
        break;
      case 14:
        timeZoneId = "America/Bogota";
        break;
      case 15:
        timeZoneId = "America/New_York";
        break;
      case 16:
        // Old alias names like this one, "America/Godthab", "Asia/Katmandu" and "Asia/Rangoon" are
        // returned as written; the tz database keeps them as links to the current names.
        timeZoneId = "America/Indianapolis";
        break;
      case 17:
        timeZoneId = "America/Caracas";
        break;
      case 18:
        timeZoneId = "America/Asuncion";
        break;
      case 19:
        timeZoneId = "America/Halifax";
        break;
      case 20:
        timeZoneId = "America/Cuiaba";
        break;
      case 21:
        timeZoneId = "America/La_Paz";
        break;
      case 22:
        timeZoneId = "America/Santiago";
        break;
      case 23:
        timeZoneId = "America/St_Johns";
        break;
      case 24:
        timeZoneId = "America/Sao_Paulo";
        break;
      case 25:
        timeZoneId = "America/Buenos_Aires";
        break;
      case 26:
        timeZoneId = "America/Cayenne";
        break;
      case 27:
        timeZoneId = "America/Godthab";
        break;
      case 28:
        timeZoneId = "America/Montevideo";
        break;
      case 29:
        // Indexes 29 and 30 are fixed offsets, three and two hours behind UTC.
        timeZoneId = "GMT-3";
        break;
      case 30:
        timeZoneId = "GMT-2";
        break;
      case 31:
        // Etc IDs invert the sign by tz convention, so "Etc/GMT+2" is two hours behind UTC. That
        // is the same offset as "GMT-2" at index 30.
        timeZoneId = "Etc/GMT+2";
        break;
      case 32:
        timeZoneId = "Atlantic/Azores";
        break;
      case 33:
        timeZoneId = "Atlantic/Cape_Verde";
        break;
      case 34:
        timeZoneId = "Africa/Casablanca";
        break;
      case 35:
        // Plain "GMT" never shifts, while "Europe/London" at index 36 moves to summer time.
        timeZoneId = "GMT";
        break;
      case 36:
        timeZoneId = "Europe/London";
        break;
      case 37:
        timeZoneId = "Atlantic/Reykjavik";
        break;
      case 38:
        timeZoneId = "Europe/Berlin";
        break;
      case 39:
        timeZoneId = "Europe/Budapest";
        break;
      case 40:
        timeZoneId = "Europe/Paris";
        break;
      case 41:
        timeZoneId = "Europe/Warsaw";
        break;
      case 42:
        timeZoneId = "Africa/Lagos";
        break;
      case 43:
        timeZoneId = "Africa/Windhoek";
        break;
      case 44:
        timeZoneId = "Asia/Amman";
        break;
      case 45:
        timeZoneId = "Europe/Istanbul";
        break;
      case 46:
        timeZoneId = "Asia/Beirut";
        break;
      case 47:
        timeZoneId = "Africa/Cairo";
        break;
      case 48:
        timeZoneId = "Asia/Damascus";
        break;
      case 49:
        timeZoneId = "Africa/Johannesburg";
        break;
      case 50:
        timeZoneId = "Europe/Kiev";
        break;
      case 51:
        // "GMT+2" here is two hours ahead of UTC, the opposite sign convention to "Etc/GMT+2" at
        // index 31.
        timeZoneId = "GMT+2";
        break;
      case 52:
        timeZoneId = "Asia/Jerusalem";
        break;
      case 53:
        timeZoneId = "Europe/Minsk";
        break;
      case 54:
        timeZoneId = "Asia/Baghdad";
        break;
      case 55:
        timeZoneId = "Europe/Kaliningrad";
        break;
      case 56:
        timeZoneId = "Asia/Riyadh";
        break;
      case 57:
        timeZoneId = "Africa/Nairobi";
        break;
      case 58:
        timeZoneId = "Asia/Tehran";
        break;
      case 59:
        timeZoneId = "Asia/Dubai";
        break;
      case 60:
        timeZoneId = "Asia/Baku";
        break;
      case 61:
        timeZoneId = "Europe/Moscow";
        break;
      case 62:
        timeZoneId = "Indian/Mauritius";
        break;
      case 63:
        timeZoneId = "Asia/Tbilisi";
        break;
      case 64:
        timeZoneId = "Asia/Yerevan";
        break;
      case 65:
        timeZoneId = "Asia/Kabul";
        break;
      case 66:
        timeZoneId = "Asia/Karachi";
        break;
      case 67:
        timeZoneId = "Asia/Tashkent";
        break;
      case 68:
        timeZoneId = "Asia/Kolkata";
        break;
      case 69:
        timeZoneId = "Asia/Colombo";
        break;
      case 70:
        // Region IDs also cover zones with offsets that are not whole hours, such as this one at
        // +5:45 and Asia/Kolkata at +5:30.
        timeZoneId = "Asia/Katmandu";
        break;
      case 71:
        timeZoneId = "Asia/Almaty";
        break;
      case 72:
        timeZoneId = "Asia/Dhaka";
        break;
      case 73:
        timeZoneId = "Asia/Yekaterinburg";
        break;
      case 74:
        timeZoneId = "Asia/Rangoon";
        break;
      case 75:
        timeZoneId = "Asia/Bangkok";
        break;
      case 76:
        timeZoneId = "Asia/Novosibirsk";
        break;
      case 77:
        timeZoneId = "Asia/Shanghai";
        break;
      case 78:
        timeZoneId = "Asia/Krasnoyarsk";
        break;
      case 79:
        timeZoneId = "Asia/Singapore";
        break;
      case 80:
        timeZoneId = "Australia/Perth";
        break;
      case 81:
        timeZoneId = "Asia/Taipei";
        break;
      case 82:
        timeZoneId = "Asia/Ulaanbaatar";
        break;
      case 83:
        timeZoneId = "Asia/Irkutsk";
        break;
      case 84:
        timeZoneId = "Asia/Tokyo";
        break;
      case 85:
        timeZoneId = "Asia/Seoul";
        break;
      case 86:
        timeZoneId = "Australia/Adelaide";
        break;
      case 87:
        timeZoneId = "Australia/Darwin";
        break;
      case 88:
        timeZoneId = "Australia/Brisbane";
        break;
      case 89:
        timeZoneId = "Australia/Sydney";
        break;
      case 90:
        timeZoneId = "Pacific/Port_Moresby";
        break;
      case 91:
        timeZoneId = "Australia/Hobart";
        break;
      case 92:
        timeZoneId = "Asia/Yakutsk";
        break;
      case 93:
        timeZoneId = "Pacific/Guadalcanal";
        break;
      case 94:
        timeZoneId = "Asia/Vladivostok";
        break;
      case 95:
        timeZoneId = "Pacific/Auckland";
        break;
      case 96:
        // A fixed twelve hours ahead of UTC, at the opposite end from index 1.
        timeZoneId = "GMT+12";
        break;
      case 97:
        timeZoneId = "Pacific/Fiji";
        break;
      case 98:
        timeZoneId = "Asia/Magadan";
        break;
      case 99:
        timeZoneId = "Asia/Kamchatka";
        break;
      case 100:
        timeZoneId = "Pacific/Tongatapu";
        break;
      case 101:
        // This is the highest index handled; 102 and above go to the default.
        timeZoneId = "Pacific/Apia";
        break;
      default:
        // Fallback for index 0, negatives and anything above 101.
        timeZoneId = "America/Los_Angeles";
    }
    return timeZoneId;
  }
}
