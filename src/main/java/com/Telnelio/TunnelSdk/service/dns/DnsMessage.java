package com.Telnelio.TunnelSdk.service.dns;

import java.nio.ByteBuffer;

/**
 * A DNS message (RFC 1035) as far as the VPN service needs it: the header and the question
 * section. Answer records are left unparsed.
 */
public class DnsMessage {

    public int id;
    public int flags;
    public int answerCount;
    public Question[] questions = new Question[0];

    /**
     * Parses the message that starts at the buffer's position and ends at its limit. Returns null
     * when the header is cut short; the buffer's position is left after the last question read.
     */
    public static DnsMessage parse(ByteBuffer buffer) {
        if (buffer.remaining() < 12) {
            return null;
        }
        int base = buffer.position();
        DnsMessage message = new DnsMessage();
        message.id = buffer.getShort() & 0xFFFF;
        message.flags = buffer.getShort() & 0xFFFF;
        int questionCount = buffer.getShort() & 0xFFFF;
        message.answerCount = buffer.getShort() & 0xFFFF;
        buffer.getShort(); // authority records
        buffer.getShort(); // additional records
        Question[] questions = new Question[questionCount];
        int read = 0;
        try {
            for (; read < questionCount; read++) {
                Question question = new Question();
                question.name = readName(buffer, base);
                question.type = buffer.getShort() & 0xFFFF;
                question.dnsClass = buffer.getShort() & 0xFFFF;
                questions[read] = question;
            }
        } catch (RuntimeException e) {
            // truncated or malformed question: keep the ones read so far
        }
        message.questions = new Question[read];
        System.arraycopy(questions, 0, message.questions, 0, read);
        return message;
    }

    public boolean isResponse() {
        return (flags & 0x8000) != 0;
    }

    /** Reads a domain name, following compression pointers relative to base. */
    static String readName(ByteBuffer buffer, int base) {
        StringBuilder name = new StringBuilder();
        int position = buffer.position();
        int resume = -1;
        int jumps = 0;
        while (true) {
            int length = buffer.get(position) & 0xFF;
            if (length == 0) {
                position++;
                break;
            }
            if ((length & 0xC0) == 0xC0) {
                int pointer = ((length & 0x3F) << 8) | (buffer.get(position + 1) & 0xFF);
                if (resume < 0) {
                    resume = position + 2;
                }
                if (++jumps > 16) {
                    throw new IllegalArgumentException("DNS name pointer loop");
                }
                position = base + pointer;
                continue;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            for (int i = 1; i <= length; i++) {
                name.append((char) (buffer.get(position + i) & 0xFF));
            }
            position += length + 1;
        }
        buffer.position(resume >= 0 ? resume : position);
        return name.toString();
    }

    @Override
    public String toString() {
        StringBuilder names = new StringBuilder();
        for (Question question : questions) {
            names.append(names.length() == 0 ? "" : ",").append(question.name);
        }
        return "DnsMessage{id=" + id + ", flags=" + flags + ", questions=[" + names + "]}";
    }

    /** One entry of the question section. */
    public static class Question {
        public String name;
        public int type;
        public int dnsClass;
    }
}
