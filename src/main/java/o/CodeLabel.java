/*
 * Marks a position in a code byte array that references may point at before the position is known.
 * While the label is unresolved, put writes a placeholder and records where the offset must go.
 * resolve later stores the position and patches each recorded slot in the caller's array.
 * srcAndRefPositions has a second use: once addToSubroutine sets status bit 1024, the array is
 * replaced by a bit set of subroutine ids, which isInSubroutine and sharesSubroutineWith read. The
 * next field links labels into markSubroutine's work list and is cleared as each label is taken.
 */
package o;

public class CodeLabel {
   int position;
   private int referenceCount;
   int status;
   int lineNumber;
   Edge successors;
   int maxStackSize;
   CodeLabel successor;
   Frame frame;
   CodeLabel next;
   // pairs of (source position, reference position) of forward references
   private int[] srcAndRefPositions;
   int stackTop;

   /**
    * Entries are stored in pairs, so referenceCount is always even. The array starts with 6 slots
    * and grows by 6 when full, copying the old contents.
    */
   private void addReference(int sourcePosition, int referencePosition) {
      if(this.srcAndRefPositions == null) {
         this.srcAndRefPositions = new int[6];
      }

      int count = this.referenceCount;
      int[] positions = this.srcAndRefPositions;
      if(count >= positions.length) {
         positions = new int[positions.length + 6];
         System.arraycopy(this.srcAndRefPositions, 0, positions, 0, this.srcAndRefPositions.length);
         this.srcAndRefPositions = positions;
      }

      positions = this.srcAndRefPositions;
      count = this.referenceCount;
      this.referenceCount = count + 1;
      positions[count] = sourcePosition;
      this.referenceCount = count + 2;
      positions[count + 1] = referencePosition;
   }

   boolean resolve(CodeWriter owner, int position, byte[] data) {
      // Setting bit 2 makes later put calls write the offset directly instead of recording a
      // reference.
      this.status |= 2;
      this.position = position;
      boolean needsWideJumps = false;

      int referenceIndex;
      for(int i = 0; i < this.referenceCount; i = referenceIndex + 1) {
         int[] positions = this.srcAndRefPositions;
         referenceIndex = i + 1;
         int source = positions[i];
         int reference = positions[referenceIndex];
         // A non-negative source marks a 2-byte slot. A negative one comes from put's wide case,
         // where the source was stored as -1 - source.
         if(source >= 0) {
            int offset = position - source;
            // An offset outside the short range cannot fit in two bytes. The opcode byte just
            // before the slot is changed in place and the method returns true, while the low 16
            // bits are still written.
            if(offset < -32768 || offset > 32767) {
               // the offset does not fit in a short: rewrite the opcode before the reference
               int opcodeIndex = reference - 1;
               int opcode = data[opcodeIndex] & 255;
               if(opcode <= 168) {
                  opcode += 49;
                  data[opcodeIndex] = (byte)opcode;
               } else {
                  opcode += 20;
                  data[opcodeIndex] = (byte)opcode;
               }

               needsWideJumps = true;
            }

            data[reference] = (byte)(offset >>> 8);
            data[reference + 1] = (byte)offset;
         } else {
            // Undoes the -1 - source encoding. A source of 10 is stored as -11, so with position
            // 50 the offset is -11 + 50 + 1 = 40, the same as 50 - 10.
            int offset = source + position + 1;
            data[reference] = (byte)(offset >>> 24);
            data[reference + 1] = (byte)(offset >>> 16);
            data[reference + 2] = (byte)(offset >>> 8);
            data[reference + 3] = (byte)offset;
         }
      }

      return needsWideJumps;
   }

   void put(CodeWriter owner, ByteVector out, int source, boolean wideOffset) {
      int offset = -1;
      // When the label is unresolved, the method records out.length, which is the slot about to be
      // written, and writes -1 as a placeholder that resolve overwrites.
      if((this.status & 2) == 0) {
         if(wideOffset) {
            addReference(-1 - source, out.length);
            out.putInt(offset);
            return;
         }

         addReference(source, out.length);
      } else {
         // When the label is already resolved, the offset is known: position 20 seen from source
         // 30 writes -10.
         offset = this.position - source;
         if(wideOffset) {
            out.putInt(offset);
            return;
         }
      }

      out.putShort(offset);
   }

   /**
    * Walks every label reachable through successors, using next as the work-list link. A successor
    * is queued only while its next is null, and each label taken from the list has its next
    * cleared.
    */
   void markSubroutine(CodeLabel subroutineCaller, long id, int subroutineCount) {
      CodeLabel pending;
      for(CodeLabel label = this; label != null; label = pending) {
         pending = label.next;
         label.next = null;
         // With a caller, bit 2048 marks labels already visited. Labels with bit 256 that share no
         // subroutine with the caller gain an edge carrying their stackTop. That edge points to
         // the target of the caller's first successor edge.
         if(subroutineCaller != null) {
            int labelStatus = label.status;
            if((labelStatus & 2048) != 0) {
               continue;
            }

            label.status = labelStatus | 2048;
            if((label.status & 256) != 0 && !label.sharesSubroutineWith(subroutineCaller)) {
               Edge edge = new Edge();
               edge.info = label.stackTop;
               edge.successor = subroutineCaller.successors.successor;
               edge.next = label.successors;
               label.successors = edge;
            }
         } else {
            // Without a caller, the walk adds each label to subroutine id and stops at labels
            // already in it.
            if(label.isInSubroutine(id)) {
               continue;
            }

            label.addToSubroutine(id, subroutineCount);
         }

         for(Edge edge = label.successors; edge != null; edge = edge.next) {
            // When bit 128 is set, the label's second edge is not followed.
            if(((label.status & 128) == 0 || edge != label.successors.next)
                  && edge.successor.next == null) {
               edge.successor.next = pending;
               pending = edge.successor;
            }
         }
      }

   }

   /**
    * Returns true only when both labels hold subroutine bit sets and some word has a bit in
    * common.
    */
   boolean sharesSubroutineWith(CodeLabel block) {
      if((this.status & 1024) != 0 && (block.status & 1024) != 0) {
         for(int i = 0; i < this.srcAndRefPositions.length; ++i) {
            if((this.srcAndRefPositions[i] & block.srcAndRefPositions[i]) != 0) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * id packs a word index into its high 32 bits and a bit mask into its low 32 bits. An id with
    * index 1 and mask 4 tests bit 2 of word 1.
    */
   boolean isInSubroutine(long id) {
      if((this.status & 1024) != 0 && ((int)id & this.srcAndRefPositions[(int)(id >>> 32)]) != 0) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public String toString() {
      return new StringBuffer().append("L").append(System.identityHashCode(this)).toString();
   }

   /**
    * Returns the frame's owner label when there is a frame, otherwise this label itself.
    */
   CodeLabel getFirst() {
      CodeLabel first;
      if(this.frame == null) {
         first = this;
      } else {
         first = this.frame.owner;
      }

      return first;
   }

   void addToSubroutine(long id, int subroutineCount) {
      if((this.status & 1024) == 0) {
         this.status |= 1024;
         // The first call swaps the reference array for a bit set of subroutineCount / 32 + 1
         // words, so 40 subroutines need 2 words; later calls keep that array.
         this.srcAndRefPositions = new int[subroutineCount / 32 + 1];
      }

      int[] positions = this.srcAndRefPositions;
      int index = (int)(id >>> 32);
      positions[index] |= (int)id;
   }
}
