/*
 * Parses UTC timestamps written as dd/MM/yyyy-HH/mm/ss through parseUtc and compares them with the
 * current instant. The result is either a plain at-or-after test or a coarse relative phrase,
 * chosen by the size of the gap.
 */
package fox.mods.access_denied.utils;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import net.minecraft.network.chat.Component;

public class DateUtils {

    /**
     * This is the input layout for every date string; any text that does not match makes
     * LocalDateTime.parse throw DateTimeParseException.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy-HH/mm/ss")
            .withZone(ZoneOffset.UTC);

    /**
     * This layout is used only when the date is seven or more days away.
     */
    private static final DateTimeFormatter ABSOLUTE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
            .withZone(ZoneOffset.UTC);

    private static Instant parseUtc(String dateString) {
        return LocalDateTime.parse(dateString, FORMATTER)
                .toInstant(ZoneOffset.UTC);
    }

    public static boolean isNowOrLater(String dateString) {
        Instant target = parseUtc(dateString);
        Instant now = Instant.now();
        // A target equal to the current instant counts as now or later.
        return !target.isBefore(now);
    }

    public static Component toRelative(String dateString) {

        Instant target = parseUtc(dateString);
        Instant now = Instant.now();

        Duration diff = Duration.between(now, target);
        long seconds = diff.getSeconds();
        // A zero gap counts as past, and getSeconds rounds down, so a target half a second ago
        // gives -1.
        boolean future = seconds > 0;
        long abs = Math.abs(seconds);

        if (abs < 60) {
            return Component.m_237115_(
                    future
                            ? "access_denied.requirement.date.future.seconds"
                            : "access_denied.requirement.date.past.seconds"
            );
        }

        // Units are cut by integer division: 150 seconds reads as 2 minutes, and 200000 seconds
        // becomes 3333 minutes, then 55 hours, then 2 days.
        long minutes = abs / 60;
        if (minutes < 60) {
            return Component.m_237110_(
                    future
                            ? "access_denied.requirement.date.future.minutes"
                            : "access_denied.requirement.date.past.minutes",
                    minutes
            );
        }

        long hours = minutes / 60;
        if (hours < 24) {
            return Component.m_237110_(
                    future
                            ? "access_denied.requirement.date.future.hours"
                            : "access_denied.requirement.date.past.hours",
                    hours
            );
        }

        long days = hours / 24;
        // One whole day covers any gap from 24 hours up to just under 48, and these two keys carry
        // no number.
        if (days == 1) {
            return Component.m_237115_(
                    future
                            ? "access_denied.requirement.date.future.tomorrow"
                            : "access_denied.requirement.date.past.yesterday"
            );
        }
        if (days < 7) {
            return Component.m_237110_(
                    future
                            ? "access_denied.requirement.date.future.days"
                            : "access_denied.requirement.date.past.days",
                    days
            );
        }

        // Seven or more days in either direction show the UTC date and time, with no past or
        // future wording.
        return Component.m_237110_(
                "access_denied.requirement.date.absolute",
                ABSOLUTE.format(target)
        );
    }

}
