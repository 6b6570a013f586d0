/*
 * Converts byte arrays to and from standard Base64 text with '=' padding, using two lookup tables
 * filled in static initializers. encode walks the input in 3-byte groups, turning each into four
 * 6-bit table indices, then handles a 1- or 2-byte tail with padding. decode first removes
 * whitespace from the character array, rejects lengths that are not a multiple of 4, and decodes
 * every quartet but the last in a loop. It then treats the last quartet separately so that padding
 * can shorten the result. Both methods return null for null input, and decode also returns null on
 * malformed input.
 */
package com.telmelia.dw.pay.ali;

public final class Base64Codec {

	public static String encode(byte[] raw) {
        StringBuffer encoded = null;

        if (raw == null) {
			return null;
		}

        // The remainder of bits over 24 is 0, 8 or 16 and selects the tail case below; for
        // example, 4 bytes give 32 bits, one full group and an offset of 8, so out holds 8 chars.
        int bits = raw.length * 8;
        if (bits == 0) {
			return "";
		}

        int offset = bits % 24;
        char[] out = new char[(offset == 0) ? (bits / 24) * 4
                : ((bits / 24) + 1) * 4];

        int c0;
        int c1;
        int c2;

        byte b0;
        byte b1;

        int i = 0;
        int index = 0;
        int outIndex = 0;

        while (i < (bits / 24)) {
            c0 = raw[index++];
            c1 = raw[index++];
            c2 = raw[index++];

            b0 = (byte) (c1 & 0x0F);
            b1 = (byte) (c0 & 0x03);

            // Java right shifts keep the sign of a negative byte, so the XOR clears the copied
            // sign bits; for c0 = -1, (c0 >> 2) ^ 0xC0 cast to byte is 63, the top six bits.
            int t0 = (c0 & 0x80) == 0 ? (byte) (c0 >> 2) : 
									 	(byte) ((c0 >> 2) ^ 0xC0);
            int t1 = (c1 & 0x80) == 0 ? (byte) (c1 >> 4) : 
								  		(byte) ((c1 >> 4) ^ 0xF0);
            int t2 = (c2 & 0x80) == 0 ? (byte) (c2 >> 6) : 
				 				  		(byte) ((c2 >> 6) ^ 0xFC);

            out[outIndex++] = encodeTable[t0];
            // The second character joins the high nibble of c1 with the low two bits of c0, moved
            // to bits 4 and 5.
            out[outIndex++] = encodeTable[t1 | b1 << 4];
            out[outIndex++] = encodeTable[t2 | b0 << 2];
            out[outIndex++] = encodeTable[c2 & 0x3F];
            i++;
        }

        // One leftover byte gives two characters and two pads, and two leftover bytes give three
        // characters and one pad.
        if (offset == 8) {
            c0 = raw[index++];
            b1 = (byte) (c0 & 0x03);

            int t0 = (c0 & 0x80) == 0 ? (byte) (c0 >> 2) : 
				 				  		(byte) ((c0 >> 2) ^ 0xC0);

            out[outIndex++] = encodeTable[t0];
            out[outIndex++] = encodeTable[b1 << 4];
            out[outIndex++] = padChar;
            out[outIndex++] = padChar;
        } else if (offset == 16) {
            c0 = raw[index++];
            c1 = raw[index++];

            b0 = (byte) (c1 & 0x0F);
            b1 = (byte) (c0 & 0x03);

            int t0 = (c0 & 0x80) == 0 ? (byte) (c0 >> 2) : 
  								  		(byte) ((c0 >> 2) ^ 0xC0);
            int t1 = (c1 & 0x80) == 0 ? (byte) (c1 >> 4) : 
  								  		(byte) ((c1 >> 4) ^ 0xF0);

            out[outIndex++] = encodeTable[t0];
            out[outIndex++] = encodeTable[t1 | b1 << 4];
            out[outIndex++] = encodeTable[b0 << 2];
            out[outIndex++] = padChar;
        }

        encoded = new StringBuffer(out.length);
        encoded.append(out);

		return encoded.toString();
	}

	public static byte[] decode(String encoded) {
		byte[] b = null;
		if (encoded == null) {
			return null;
		}

        char[] base64Data = encoded.toCharArray();
		// The array is compacted in place and len counts the kept chars; anything past len is
		// stale and ignored.
		int len = stripWhitespace(base64Data);

		if (len % 4 != 0) {
			return null;
		}

        int nbrFours = len / 4;
		if (nbrFours == 0) {
			return new byte[0];
		}

        char c0;
        char c1;
        char c2;
        char c3;

        byte b0;
        byte b1;
        byte b2;
        byte b3;

        byte temp[] = new byte[nbrFours * 3];
        int i = 0;
        int index = 0;
        int outIndex = 0;
        int lastData = nbrFours - 1;

        // Every quartet before the last must hold four alphabet chars, so a '=' here makes the
        // method return null.
        while (i < lastData) {
			c0 = base64Data[index++];
			c1 = base64Data[index++];
			c2 = base64Data[index++];
			c3 = base64Data[index++];

			if (!isBase64Char(c0) || !isBase64Char(c1) || !isBase64Char(c2)
					|| !isBase64Char(c3)) {
				return null;
			}

			b0 = decodeTable[c0];
			b1 = decodeTable[c1];
			b2 = decodeTable[c2];
			b3 = decodeTable[c3];

			temp[outIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
			temp[outIndex++] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
			temp[outIndex++] = (byte) ((b2 << 6) | b3);
			i++;
        }

		c0 = base64Data[index++];
		c1 = base64Data[index++];

		if (!isBase64Char(c0) || !isBase64Char(c1)) {
			return null;
		}

		b0 = decodeTable[c0];
		b1 = decodeTable[c1];

		c2 = base64Data[index++];
		c3 = base64Data[index++];

        // A last quartet with no padding decodes to three full bytes, and temp is returned at its
        // full length.
        if (isBase64Char(c2) && isBase64Char(c3)) {
            b2 = decodeTable[c2];
            b3 = decodeTable[c3];

            temp[outIndex] = (byte) ((b0 << 2) | (b1 >> 4));
            temp[outIndex + 1] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
            temp[outIndex + 2] = (byte) ((b2 << 6) | b3);

            b = temp;
        } else if (isPadding(c2) && isPadding(c3)) {
            // A quartet such as "QQ==" yields one byte, (16 << 2) | (16 >> 4) = 65, but only if
            // the unused low 4 bits of b1 are zero; otherwise b stays null.
            if ((b1 & 0x0F) == 0) {
				b = new byte[(nbrFours - 1) * 3 + 1];
				System.arraycopy(temp, 0, b, 0, (nbrFours - 1) * 3);
				b[outIndex] = (byte) ((b0 << 2) | (b1 >> 4));
			}
        } else if (!isPadding(c2) && isPadding(c3)) {
			b2 = decodeTable[c2];
			if ((b2 & 0x03) == 0) {
				b = new byte[(nbrFours - 1) * 3 + 2];
				System.arraycopy(temp, 0, b, 0, (nbrFours - 1) * 3);
				b[outIndex] = (byte) ((b0 << 2) | (b1 >> 4));
				b[outIndex + 1] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
			}
		}
		// Any other shape of the last quartet, for example a '=' followed by a data char, leaves b
		// null.
		return b;
	}

	private static boolean isWhitespace(char c) {
		return ((c == ' ') || (c == '\r') || (c == '\n') || (c == '\t'));
	}

	private static boolean isPadding(char c) {
		return (c == padChar);
	}

	private static boolean isBase64Char(char c) {
		// The check c < 0x80 runs first, so decodeTable is only ever indexed within 0..127.
		return ((c < 0x80) && (decodeTable[c] != xx));
	}

	private static int stripWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}
        int last = 0;
		for (char datum : data) {
			if (isWhitespace(datum))
			 {
				continue;
			}
			data[last++] = datum;
		}

		return last;
	}

	private static final char padChar = '=';

	private static final byte xx = -1;

	/**
	 * Maps an ASCII code to its 6-bit value, and xx (-1) marks every char outside the alphabet.
	 */
	private static byte[] decodeTable = new byte[128];
	static {
		for (int i = 0; i < 128; i++) {
			decodeTable[i] = xx;
		}

		for (int i = 'Z'; i >= 'A'; i--) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}

	/**
	 * The inverse table maps 0..25 to 'A'-'Z', 26..51 to 'a'-'z', 52..61 to '0'-'9', and 62 and 63
	 * to '+' and '/'.
	 */
	private static char[] encodeTable = new char[64];
	static {
		int i;
		for (i = 0; i <= 25; i++) {
			encodeTable[i] = (char) ('A' + i);
		}

		for (i = 26; i <= 51; i++) {
			encodeTable[i] = (char) ('a' + i - 26);
		}

		for (i = 52; i <= 61; i++) {
			encodeTable[i] = (char) ('0' + i - 52);
		}

		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}
}
