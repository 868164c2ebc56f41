/*
 * serialize writes one value to a byte stream and recurses into Vector elements; deserialize reads
 * it back the same way and asks a factory subclass to turn class codes into empty objects. Each
 * object payload carries its length, so the reader can skip one it cannot build or did not fully
 * read, and whatever follows it stays in step.
 */
package com.garlevel.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Save-data serialiser. Each value is written as a one-byte type tag and its body:
 * 0 null; 1 Integer (int); 2 Boolean (byte); 3 Vector (int count, then each element tagged);
 * 4 Serilizable (int class code, int payload length, then the object's serialize() bytes).
 * Subclasses act as factories: getClassObject makes the empty object for a class code.
 */
public class Serilize {

	private static final int TYPE_NULL = 0;
	private static final int TYPE_INTEGER = 1;
	private static final int TYPE_BOOLEAN = 2;
	private static final int TYPE_VECTOR = 3;
	private static final int TYPE_OBJECT = 4;

	protected Serilize() {
	}

	/**
	 * Returns the empty object for a class code, or null when the code is unknown.
	 */
	public Serilizable getClassObject(int code, int x, int y) {
		return null;
	}

	public static void serialize(Object obj, ByteArrayOutputStream os) throws Exception {
		// Each call wraps os afresh and flushes it before returning, so nested calls for Vector
		// elements land in order.
		DataOutputStream dos = new DataOutputStream(os);
		if (obj == null) {
			dos.writeByte(TYPE_NULL);
		} else if (obj instanceof Integer) {
			dos.writeByte(TYPE_INTEGER);
			dos.writeInt((Integer) obj);
		} else if (obj instanceof Boolean) {
			dos.writeByte(TYPE_BOOLEAN);
			dos.writeBoolean((Boolean) obj);
		} else if (obj instanceof Vector) {
			Vector vector = (Vector) obj;
			dos.writeByte(TYPE_VECTOR);
			dos.writeInt(vector.size());
			// Flushed before the elements, which the recursive calls write straight into os, so
			// the count comes ahead of them.
			dos.flush();
			for (int i = 0; i < vector.size(); i++) {
				serialize(vector.elementAt(i), os);
			}
		} else if (obj instanceof Serilizable) {
			Serilizable serilizable = (Serilizable) obj;
			// The payload is built first because its length is written before it.
			byte[] data = serilizable.serialize();
			dos.writeByte(TYPE_OBJECT);
			dos.writeInt(serilizable.getClassCode());
			dos.writeInt(data.length);
			dos.write(data);
		} else {
			// Strings and every other type are rejected, so saved data can hold only the five
			// tagged kinds.
			throw new IllegalArgumentException("Cannot serialize " + obj.getClass().getName());
		}
		dos.flush();
	}

	/**
	 * Reads one value. An object whose code the factory does not know (or with no factory) is
	 * skipped and read as null. Throws at the end of the stream.
	 */
	public static Object deserialize(ByteArrayInputStream is, Serilize factory) throws Exception {
		DataInputStream dis = new DataInputStream(is);
		// An empty stream makes this throw EOFException.
		int type = dis.readUnsignedByte();
		switch (type) {
		case TYPE_NULL:
			return null;
		case TYPE_INTEGER:
			return Integer.valueOf(dis.readInt());
		case TYPE_BOOLEAN:
			return Boolean.valueOf(dis.readBoolean());
		case TYPE_VECTOR:
			int count = dis.readInt();
			Vector vector = new Vector(count);
			for (int i = 0; i < count; i++) {
				vector.addElement(deserialize(is, factory));
			}
			return vector;
		case TYPE_OBJECT:
			int code = dis.readInt();
			int length = dis.readInt();
			// available() is the number of bytes left in a ByteArrayInputStream, so end is what
			// must remain after this payload; for example, 50 bytes left and a 20-byte payload
			// give end 30.
			int end = is.available() - length;
			if (end < 0) {
				throw new java.io.EOFException();
			}
			// Objects rebuilt from save data are always created with x and y set to 0.
			Serilizable obj = factory == null ? null : factory.getClassObject(code, 0, 0);
			if (obj != null) {
				obj.deserialize(is);
			}
			// Whatever the object left unread of its payload is skipped.
			is.skip(is.available() - end);
			return obj;
		default:
			throw new java.io.IOException("Unknown type " + type);
		}
	}
}
