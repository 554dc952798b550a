package codec;

final class SixBitDecoder extends SymbolDecoder {
    SixBitDecoder() {
    }

    @Override
    public void decode(DecodeBuffer context) {
        StringBuilder buffer = new StringBuilder();

        while(true) {
            while(context.hasMore()) {
                char c = context.currentChar();
                context.pos++;
                this.appendSymbol(c, buffer);
                if (buffer.length() % this.groupSize() == 0) {
                    writeGroup(context, buffer);
                    if (DecodeUtil.lookAhead(context.getInput(), context.pos, this.groupSize()) != this.groupSize()) {
                        context.switchMode(0);
                        break;
                    }
                }
            }

            this.finish(context, buffer);
            return;
        }
    }

    // Maps CR, '*', '>', space, digits and capital letters to their symbol values.
    @Override
    int appendSymbol(char c, StringBuilder buffer) {
        switch(c) {
            case '\r':
                buffer.append('\u0000');
                break;
            case ' ':
                buffer.append('\u0003');
                break;
            case '*':
                buffer.append('\u0001');
                break;
            case '>':
                buffer.append('\u0002');
                break;
            default:
                if (c >= '0' && c <= '9') {
                    buffer.append((char)(c - 44));
                } else if (c >= 'A' && c <= 'Z') {
                    buffer.append((char)(c - 51));
                } else {
                    DecodeUtil.illegalCharacter(c);
                }
        }

        return 1;
    }

    @Override
    public int groupSize() {
        return 3;
    }

    @Override
    void finish(DecodeBuffer context, StringBuilder buffer) {
        context.updateSymbol();
        int available = context.getSymbol().getCapacity() - context.getCodewordCount();
        int count = buffer.length();
        context.pos -= count;
        if (context.getRemaining() > 1 || available > 1 || context.getRemaining() != available) {
            context.writeCodeword('þ');
        }

        if (context.getNewMode() < 0) {
            context.switchMode(0);
        }

    }
}
