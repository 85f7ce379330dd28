/*
 * Checks Event in two ways: that createHash hashes the title followed by the content, and that
 * Hibernate maps it to an in-memory H2 table whose ids come from the SEQ_EVENT sequence.
 */
package br.com.valrovel.commons.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.jupiter.api.Test;

class EventTest {

    // sha256sum of "abc": its bytes 0x01, 0x03 and 0x00 check the leading zeros.
    private static final String ABC = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    @Test
    void createHashStoresAndReturnsSha256OfTitleThenContent() {
        Event event = Event.builder().title("ab").content("c").build();
        assertEquals(ABC, event.createHash());
        assertEquals(ABC, event.getHash());

        Event untitled = new Event();
        untitled.setContent("abc");
        // The digest is the same without a title, so a missing title adds nothing to the hashed
        // text.
        assertEquals(ABC, untitled.createHash());
        assertEquals(ABC, Event.builder().content("abc").build().createHash());
    }

    @Test
    void storesAndLoadsEventsWithIdsFromSeqEvent() {
        // The schema is created fresh from the Event annotations when the factory is built.
        try (SessionFactory factory = new Configuration().addAnnotatedClass(Event.class)
                .setProperty("hibernate.connection.url", "jdbc:h2:mem:events")
                .setProperty("hibernate.hbm2ddl.auto", "create").buildSessionFactory();
                Session session = factory.openSession()) {
            session.beginTransaction();
            Event first = Event.builder().title("a").imgSmall("s1").imgBig("b1").build();
            Event second = Event.builder().title("b").imgSmall("s2").imgBig("b2").build();
            session.persist(first);
            session.persist(second);
            session.getTransaction().commit();
            // Clearing detaches the saved entities, so the get below reads the row from the
            // database instead of returning the cached object.
            session.clear();

            // Consecutive ids, and a next sequence value one past the last id, show the sequence
            // hands out ids one at a time.
            assertEquals(first.getId() + 1, second.getId());
            assertEquals(second.getId() + 1, ((Number) session
                    .createNativeQuery("select next value for SEQ_EVENT").getSingleResult()).longValue());
            // The native query checks the real column names, not only the entity mapping.
            List<?> rows = session.createNativeQuery("select ID, img_small, img_big from event order by ID").list();
            assertEquals("[" + first.getId() + ", s1, b1]", Arrays.toString((Object[]) rows.get(0)));
            assertEquals("b2", session.get(Event.class, second.getId()).getImgBig());
        }
    }

}
