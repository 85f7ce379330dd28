/*
 * JPA entity for an event stored in the event table, with a title, a URL, two image strings,
 * content, a uuid and a hash. The id comes from the SEQ_EVENT database sequence. createHash joins
 * title and content, digests the result with SHA-256 and converts it to lowercase hex. It then
 * stores that text in the hash field and also returns it.
 */
package br.com.valrovel.commons.model;

import java.beans.ConstructorProperties;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "event")
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
public class Event implements Serializable {

    /**
     * An allocationSize of 1 makes the provider fetch a new sequence value for every inserted row
     * instead of reserving a block.
     */
    @Id
    @GeneratedValue(generator = "SEQ_EVENT", strategy = GenerationType.SEQUENCE)
    @SequenceGenerator(name = "SEQ_EVENT", sequenceName = "SEQ_EVENT", allocationSize = 1)
    @Column(name = "ID")
    private Long id;

    @Builder.Default
    private String title = "";

    private String url;

    @Column(name = "img_small")
    private String imgSmall;

    @Column(name = "img_big")
    private String imgBig;

    @Builder.Default
    private String content = "";

    private String uuid;

    private String hash;

    @ConstructorProperties({"id", "title", "url", "imgSmall", "imgBig", "content", "uuid", "hash"})
    public Event(Long id, String title, String url, String imgSmall, String imgBig, String content, String uuid,
            String hash) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.imgSmall = imgSmall;
        this.imgBig = imgBig;
        this.content = content;
        this.uuid = uuid;
        this.hash = hash;
    }

    public String createHash() {
        // Title and content must be non-null, since concat throws on null. The no-args constructor
        // and the builder keep them as "", but the all-args constructor can set null. They are
        // joined with no separator, so only the combined text decides the hash.
        String message = title.concat(content);
        // This overwrites the hash field as a side effect, so calling getHash afterwards gives the
        // same value.
        hash = hashString(message, "SHA-256");
        return hash;
    }

    private String hashString(String message, String algorithm) {
        try {

            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] hashedBytes = digest.digest(message.getBytes("UTF-8"));

            return convertByteArrayToHexString(hashedBytes);

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
            // A missing algorithm or charset yields an empty hash instead of an exception, and
            // createHash then stores that empty string.
            return "";
        }
    }

    private String convertByteArrayToHexString(byte[] arrayBytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < arrayBytes.length; i++) {
            // Adding 0x100 forces three hex digits, and dropping the first keeps two. For example,
            // byte -1 gives 255, then 511, "1ff", "ff". Byte 5 gives 261, "105", "05". The 32
            // SHA-256 bytes become 64 characters.
            stringBuffer.append(Integer.toString((arrayBytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return stringBuffer.toString();
    }

}
