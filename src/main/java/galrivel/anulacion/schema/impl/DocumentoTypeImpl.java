package galrivel.anulacion.schema.impl;

import com.sun.msv.grammar.Grammar;

import galrivel.anulacion.schema.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import galrivel.anulacion.schema.impl.runtime.UnmarshallableObject;
import galrivel.anulacion.schema.impl.runtime.UnmarshallingContext;
import galrivel.anulacion.schema.impl.runtime.UnmarshallingEventHandler;
import galrivel.anulacion.schema.impl.runtime.Util;
import galrivel.anulacion.schema.impl.runtime.ValidatableObject;
import galrivel.anulacion.schema.impl.runtime.XMLSerializable;
import galrivel.anulacion.schema.impl.runtime.XMLSerializer;

public class DocumentoTypeImpl implements galrivel.anulacion.schema.DocumentoType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected java.lang.String _Tipo;
    protected galrivel.anulacion.schema.DocumentoType.ObservacionesType _Observaciones;
    protected java.lang.String _NumeroReferencia;
    protected java.lang.String _IdDocumentoServidor;
    protected galrivel.anulacion.schema.DocumentoType.ParticipacionesType _Participaciones;
    protected java.lang.String _Version;
    protected java.lang.String _TipoAccion;
    public final static java.lang.Class version = (galrivel.anulacion.schema.impl.JAXBVersion.class);
    private static Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (galrivel.anulacion.schema.DocumentoType.class);
    }

    public java.lang.String getTipo() {
        return _Tipo;
    }

    public void setTipo(java.lang.String value) {
        _Tipo = value;
    }

    public galrivel.anulacion.schema.DocumentoType.ObservacionesType getObservaciones() {
        return _Observaciones;
    }

    public void setObservaciones(galrivel.anulacion.schema.DocumentoType.ObservacionesType value) {
        _Observaciones = value;
    }

    public java.lang.String getNumeroReferencia() {
        return _NumeroReferencia;
    }

    public void setNumeroReferencia(java.lang.String value) {
        _NumeroReferencia = value;
    }

    public java.lang.String getIdDocumentoServidor() {
        return _IdDocumentoServidor;
    }

    public void setIdDocumentoServidor(java.lang.String value) {
        _IdDocumentoServidor = value;
    }

    public galrivel.anulacion.schema.DocumentoType.ParticipacionesType getParticipaciones() {
        return _Participaciones;
    }

    public void setParticipaciones(galrivel.anulacion.schema.DocumentoType.ParticipacionesType value) {
        _Participaciones = value;
    }

    public java.lang.String getVersion() {
        return _Version;
    }

    public void setVersion(java.lang.String value) {
        _Version = value;
    }

    public java.lang.String getTipoAccion() {
        return _TipoAccion;
    }

    public void setTipoAccion(java.lang.String value) {
        _TipoAccion = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DocumentoTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context) throws org.xml.sax.SAXException {
        context.startElement("", "tipo-accion");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((java.lang.String) _TipoAccion), "TipoAccion");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "id-documento-servidor");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((java.lang.String) _IdDocumentoServidor), "IdDocumentoServidor");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "numero-referencia");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((java.lang.String) _NumeroReferencia), "NumeroReferencia");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "Participaciones");
        context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Participaciones), "Participaciones");
        context.endNamespaceDecls();
        context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Participaciones), "Participaciones");
        context.endAttributes();
        context.childAsBody(((com.sun.xml.bind.JAXBObject) _Participaciones), "Participaciones");
        context.endElement();
        context.startElement("", "Observaciones");
        context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Observaciones), "Observaciones");
        context.endNamespaceDecls();
        context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Observaciones), "Observaciones");
        context.endAttributes();
        context.childAsBody(((com.sun.xml.bind.JAXBObject) _Observaciones), "Observaciones");
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context) throws org.xml.sax.SAXException {
        context.startAttribute("", "tipo");
        try {
            context.text(((java.lang.String) _Tipo), "Tipo");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "version");
        try {
            context.text(((java.lang.String) _Version), "Version");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeURIs(XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        return (galrivel.anulacion.schema.DocumentoType.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public java.lang.Object owner() {
            return galrivel.anulacion.schema.impl.DocumentoTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            _LOOP: do {
                switch (state) {
                    case  0 :
                        int attIdx;
                        attIdx = context.getAttribute("", "tipo");
                        if (attIdx >= 0) {
                            int idx = (attIdx);
                            attIdx = -1;
                            java.lang.String v = context.eatAttribute(idx);
                            state = 3;
                            this.eatText1(v);
                            continue _LOOP;
                        }
                        break;
                    case  3 :
                        int attIdx_0;
                        attIdx_0 = context.getAttribute("", "version");
                        if (attIdx_0 >= 0) {
                            int idx_0 = (attIdx_0);
                            attIdx_0 = -1;
                            java.lang.String v_0 = context.eatAttribute(idx_0);
                            state = 6;
                            this.eatText2(v_0);
                            continue _LOOP;
                        }
                        break;
                    case  6 :
                        if (("Observaciones" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 15;
                            return ;
                        }
                        if (("Participaciones" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return ;
                        }
                        if (("numero-referencia" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        if (("id-documento-servidor" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 9;
                            return ;
                        }
                        if (("tipo-accion" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  11 :
                        if (("participacion" == ___local)&&("" == ___uri)) {
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.this._Participaciones = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  15 :
                        if (("observacion" == ___local)&&("" == ___uri)) {
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.this._Observaciones = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.class), 16, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                break;
            } while(true);
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        private void eatText1(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                galrivel.anulacion.schema.impl.DocumentoTypeImpl.this._Tipo = ((java.lang.String)(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                galrivel.anulacion.schema.impl.DocumentoTypeImpl.this._Version = ((java.lang.String)(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            _LOOP: do {
                switch (state) {
                    case  0 :
                        int attIdx;
                        attIdx = context.getAttribute("", "tipo");
                        if (attIdx >= 0) {
                            int idx = (attIdx);
                            attIdx = -1;
                            java.lang.String v = context.eatAttribute(idx);
                            state = 3;
                            this.eatText1(v);
                            continue _LOOP;
                        }
                        break;
                    case  3 :
                        int attIdx_0;
                        attIdx_0 = context.getAttribute("", "version");
                        if (attIdx_0 >= 0) {
                            int idx_0 = (attIdx_0);
                            attIdx_0 = -1;
                            java.lang.String v_0 = context.eatAttribute(idx_0);
                            state = 6;
                            this.eatText2(v_0);
                            continue _LOOP;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  16 :
                        if (("Observaciones" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("numero-referencia" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  12 :
                        if (("Participaciones" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  10 :
                        if (("id-documento-servidor" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("tipo-accion" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                }
                break;
            } while(true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  6 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  3 :
                    if (("version" == ___local)&&("" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  0 :
                    if (("tipo" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            _LOOP: do {
                switch (state) {
                    case  0 :
                        int attIdx;
                        attIdx = context.getAttribute("", "tipo");
                        if (attIdx >= 0) {
                            int idx = (attIdx);
                            attIdx = -1;
                            java.lang.String v = context.eatAttribute(idx);
                            state = 3;
                            this.eatText1(v);
                            continue _LOOP;
                        }
                        break;
                    case  3 :
                        int attIdx_0;
                        attIdx_0 = context.getAttribute("", "version");
                        if (attIdx_0 >= 0) {
                            int idx_0 = (attIdx_0);
                            attIdx_0 = -1;
                            java.lang.String v_0 = context.eatAttribute(idx_0);
                            state = 6;
                            this.eatText2(v_0);
                            continue _LOOP;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  5 :
                        if (("version" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("tipo" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                }
                break;
            } while(true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _LOOP: do {
                    switch (state) {
                        case  0 :
                            int attIdx;
                            attIdx = context.getAttribute("", "tipo");
                            if (attIdx >= 0) {
                                int idx = (attIdx);
                                attIdx = -1;
                                java.lang.String v = context.eatAttribute(idx);
                                state = 3;
                                this.eatText1(v);
                                continue _LOOP;
                            }
                            break;
                        case  3 :
                            int attIdx_0;
                            attIdx_0 = context.getAttribute("", "version");
                            if (attIdx_0 >= 0) {
                                int idx_0 = (attIdx_0);
                                attIdx_0 = -1;
                                java.lang.String v_0 = context.eatAttribute(idx_0);
                                state = 6;
                                this.eatText2(v_0);
                                continue _LOOP;
                            }
                            break;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  13 :
                            state = 14;
                            eatText3(value);
                            return ;
                        case  9 :
                            state = 10;
                            eatText4(value);
                            return ;
                        case  7 :
                            state = 8;
                            eatText5(value);
                            return ;
                        case  1 :
                            state = 2;
                            this.eatText1(value);
                            return ;
                        case  4 :
                            state = 5;
                            this.eatText2(value);
                            return ;
                    }
                    break;
                } while(true);
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText3(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                galrivel.anulacion.schema.impl.DocumentoTypeImpl.this._NumeroReferencia = ((java.lang.String)(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                galrivel.anulacion.schema.impl.DocumentoTypeImpl.this._IdDocumentoServidor = ((java.lang.String)(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                galrivel.anulacion.schema.impl.DocumentoTypeImpl.this._TipoAccion = ((java.lang.String)(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    public static class ObservacionesTypeImpl implements galrivel.anulacion.schema.DocumentoType.ObservacionesType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected com.sun.xml.bind.util.ListImpl _Observacion;
        public final static java.lang.Class version = (galrivel.anulacion.schema.impl.JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (galrivel.anulacion.schema.DocumentoType.ObservacionesType.class);
        }

        protected com.sun.xml.bind.util.ListImpl _getObservacion() {
            if (_Observacion == null) {
                _Observacion = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
            }
            return _Observacion;
        }

        public java.util.List getObservacion() {
            return this._getObservacion();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context) throws org.xml.sax.SAXException {
            int idx_0 = 0;
            final int len_0 = (_Observacion == null)?0 :_Observacion.size();
            while (idx_0!= len_0) {
                context.startElement("", "observacion");
                int idx_0_ = idx_0;
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Observacion.get((idx_0_ ++))), "Observacion");
                context.endNamespaceDecls();
                int idx_1_ = idx_0;
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Observacion.get((idx_1_ ++))), "Observacion");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _Observacion.get((idx_0 ++))), "Observacion");
                context.endElement();
            }
        }

        public void serializeAttributes(XMLSerializer context) throws org.xml.sax.SAXException {
            int idx_0 = 0;
            final int len_0 = (_Observacion == null)?0 :_Observacion.size();
            while (idx_0!= len_0) {
                idx_0 += 1;
            }
        }

        public void serializeURIs(XMLSerializer context) throws org.xml.sax.SAXException {
            int idx_0 = 0;
            final int len_0 = (_Observacion == null)?0 :_Observacion.size();
            while (idx_0!= len_0) {
                idx_0 += 1;
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return (galrivel.anulacion.schema.DocumentoType.ObservacionesType.class);
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public java.lang.Object owner() {
                return galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.this;
            }

            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        if (("contenido" == ___local)&&("" == ___uri)) {
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.this._getObservacion().add(((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("nombre" == ___local)&&("" == ___uri)) {
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.this._getObservacion().add(((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.this._getObservacion().add(((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    case  3 :
                        if (("observacion" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  0 :
                        if (("observacion" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.this._getObservacion().add(((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl) spawnChildFromLeaveElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  2 :
                        if (("observacion" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.this._getObservacion().add(((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl) spawnChildFromEnterAttribute((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.this._getObservacion().add(((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl) spawnChildFromLeaveAttribute((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(final java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.this._getObservacion().add(((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl) spawnChildFromText((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.class), 2, value)));
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        public static class ObservacionTypeImpl implements galrivel.anulacion.schema.DocumentoType.ObservacionesType.ObservacionType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            protected java.lang.String _Contenido;
            protected java.lang.String _Nombre;
            public final static java.lang.Class version = (galrivel.anulacion.schema.impl.JAXBVersion.class);
            private static Grammar schemaFragment;

            private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
                return (galrivel.anulacion.schema.DocumentoType.ObservacionesType.ObservacionType.class);
            }

            public java.lang.String getContenido() {
                return _Contenido;
            }

            public void setContenido(java.lang.String value) {
                _Contenido = value;
            }

            public java.lang.String getNombre() {
                return _Nombre;
            }

            public void setNombre(java.lang.String value) {
                _Nombre = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context) throws org.xml.sax.SAXException {
                context.startElement("", "nombre");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _Nombre), "Nombre");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
                context.startElement("", "contenido");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _Contenido), "Contenido");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }

            public void serializeAttributes(XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public java.lang.Class getPrimaryInterface() {
                return (galrivel.anulacion.schema.DocumentoType.ObservacionesType.ObservacionType.class);
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public java.lang.Object owner() {
                    return galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.this;
                }

                public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  0 :
                            if (("contenido" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("nombre" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  4 :
                            if (("contenido" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case  2 :
                            if (("nombre" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case  0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                public void handleText(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        switch (state) {
                            case  0 :
                                revertToParentFromText(value);
                                return ;
                            case  1 :
                                state = 2;
                                eatText1(value);
                                return ;
                            case  3 :
                                state = 4;
                                eatText2(value);
                                return ;
                        }
                    } catch (java.lang.RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                private void eatText1(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.this._Nombre = ((java.lang.String)(value));
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText2(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl.this._Contenido = ((java.lang.String)(value));
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }

    }

    public static class ParticipacionesTypeImpl implements galrivel.anulacion.schema.DocumentoType.ParticipacionesType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected galrivel.anulacion.schema.DocumentoType.ParticipacionesType.ParticipacionType _Participacion;
        public final static java.lang.Class version = (galrivel.anulacion.schema.impl.JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (galrivel.anulacion.schema.DocumentoType.ParticipacionesType.class);
        }

        public galrivel.anulacion.schema.DocumentoType.ParticipacionesType.ParticipacionType getParticipacion() {
            return _Participacion;
        }

        public void setParticipacion(galrivel.anulacion.schema.DocumentoType.ParticipacionesType.ParticipacionType value) {
            _Participacion = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context) throws org.xml.sax.SAXException {
            context.startElement("", "participacion");
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Participacion), "Participacion");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Participacion), "Participacion");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _Participacion), "Participacion");
            context.endElement();
        }

        public void serializeAttributes(XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public void serializeURIs(XMLSerializer context) throws org.xml.sax.SAXException {
        }

        public java.lang.Class getPrimaryInterface() {
            return (galrivel.anulacion.schema.DocumentoType.ParticipacionesType.class);
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public java.lang.Object owner() {
                return galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this;
            }

            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        if (("valor-id" == ___local)&&("" == ___uri)) {
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this._Participacion = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("tipo-id" == ___local)&&("" == ___uri)) {
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this._Participacion = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("nombre" == ___local)&&("" == ___uri)) {
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this._Participacion = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this._Participacion = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl) spawnChildFromEnterElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  0 :
                        if (("participacion" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this._Participacion = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl) spawnChildFromLeaveElement((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  2 :
                        if (("participacion" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this._Participacion = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl) spawnChildFromEnterAttribute((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this._Participacion = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl) spawnChildFromLeaveAttribute((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(final java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.this._Participacion = ((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl) spawnChildFromText((galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.class), 2, value));
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

        public static class ParticipacionTypeImpl implements galrivel.anulacion.schema.DocumentoType.ParticipacionesType.ParticipacionType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

            protected java.lang.String _ValorId;
            protected java.lang.String _Nombre;
            protected java.lang.String _TipoId;
            public final static java.lang.Class version = (galrivel.anulacion.schema.impl.JAXBVersion.class);
            private static Grammar schemaFragment;

            private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
                return (galrivel.anulacion.schema.DocumentoType.ParticipacionesType.ParticipacionType.class);
            }

            public java.lang.String getValorId() {
                return _ValorId;
            }

            public void setValorId(java.lang.String value) {
                _ValorId = value;
            }

            public java.lang.String getNombre() {
                return _Nombre;
            }

            public void setNombre(java.lang.String value) {
                _Nombre = value;
            }

            public java.lang.String getTipoId() {
                return _TipoId;
            }

            public void setTipoId(java.lang.String value) {
                _TipoId = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context) throws org.xml.sax.SAXException {
                context.startElement("", "nombre");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _Nombre), "Nombre");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
                context.startElement("", "tipo-id");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _TipoId), "TipoId");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
                context.startElement("", "valor-id");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _ValorId), "ValorId");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }

            public void serializeAttributes(XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public void serializeURIs(XMLSerializer context) throws org.xml.sax.SAXException {
            }

            public java.lang.Class getPrimaryInterface() {
                return (galrivel.anulacion.schema.DocumentoType.ParticipacionesType.ParticipacionType.class);
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public java.lang.Object owner() {
                    return galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.this;
                }

                public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  0 :
                            if (("valor-id" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 5;
                                return ;
                            }
                            if (("tipo-id" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 3;
                                return ;
                            }
                            if (("nombre" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  4 :
                            if (("tipo-id" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case  2 :
                            if (("nombre" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case  6 :
                            if (("valor-id" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 0;
                                return ;
                            }
                            break;
                        case  0 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  0 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    switch (state) {
                        case  0 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                public void handleText(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        switch (state) {
                            case  0 :
                                revertToParentFromText(value);
                                return ;
                            case  1 :
                                state = 2;
                                eatText2(value);
                                return ;
                            case  3 :
                                state = 4;
                                eatText3(value);
                                return ;
                            case  5 :
                                state = 6;
                                eatText1(value);
                                return ;
                        }
                    } catch (java.lang.RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                private void eatText1(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.this._ValorId = ((java.lang.String)(value));
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText2(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.this._Nombre = ((java.lang.String)(value));
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatText3(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        galrivel.anulacion.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl.this._TipoId = ((java.lang.String)(value));
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }

    }

}
