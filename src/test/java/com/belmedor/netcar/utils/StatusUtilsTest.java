package com.belmedor.netcar.utils;

import com.belmedor.netcar.model.ResponseLineDetailsModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** What a carpool line shows to one who may join it: by the time left, its state and its seats. */
public class StatusUtilsTest {
    static final long START = 10_000_000L;

    static int status(int lineStatus, int people, Integer busSeats, long now) {
        ResponseLineDetailsModel line = new ResponseLineDetailsModel();
        line.setStatus(lineStatus);
        line.setPeople(people);
        if (busSeats != null) {
            ResponseLineDetailsModel.Bus bus = new ResponseLineDetailsModel.Bus();
            bus.setTotalCount(busSeats);
            line.setBus(bus);
        }
        return StatusUtils.getLineStatus(line, START, now);
    }

    @Test
    public void joinOrBuyWhileSeatsAreLeftBeforeTheLastThreeMinutes() {
        long early = START - 180001;
        assertEquals(2, status(1, 39, null, early)); // grouping, under LINE_COUNT_MAX_NOTDISPATCH (40)
        assertEquals(2, status(10, 0, null, early));
        assertEquals(1, status(1, 40, null, early)); // full before dispatch
        assertEquals(4, status(20, 17, 18, early)); // dispatched: the bus's seats
        assertEquals(4, status(30, 50, null, early)); // no bus known: no seat check
        assertEquals(3, status(40, 18, 18, early)); // sold out
        assertEquals(5, status(94, 3, null, early)); // not grouped
        assertEquals(6, status(90, 3, null, early)); // cancelled
        assertEquals(0, status(1, 0, null, START - 180000)); // sales stop three minutes before
        assertEquals(0, status(20, 0, 18, START + 1));
    }
}
