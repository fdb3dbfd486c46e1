package galrivel.operadores.schema.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import galrivel.operadores.schema.DocumentoType;
import galrivel.operadores.schema.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import galrivel.operadores.schema.impl.runtime.UnmarshallableObject;
import galrivel.operadores.schema.impl.runtime.UnmarshallingContext;
import galrivel.operadores.schema.impl.runtime.UnmarshallingEventHandler;
import galrivel.operadores.schema.impl.runtime.Util;
import galrivel.operadores.schema.impl.runtime.ValidatableObject;
import galrivel.operadores.schema.impl.runtime.XMLSerializable;
import galrivel.operadores.schema.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementación de DocumentoType
 */
public class DocumentoTypeImpl implements galrivel.operadores.schema.DocumentoType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _Tipo;
    protected java.lang.String _Version;
    protected galrivel.operadores.schema.DocumentoType.OperadoresType _Operadores;
    public final static Class version = (JAXBVersion.class);


    private final static Class PRIMARY_INTERFACE_CLASS() {
        return galrivel.operadores.schema.DocumentoType.class;
    }


    /**
     * Tipo de documento.
     * 
     */
    public java.lang.String getTipo() {
        return _Tipo;
    }

    /**
     * Tipo de documento.
     * 
     */
    public void setTipo(java.lang.String value) {
        _Tipo = value;
    }

    /**
     * Obtiene el valor de la propiedad operadores.
     * 
     * @return
     *     possible object is
     *     {@link galrivel.operadores.schema.DocumentoType.OperadoresType }
     *     
     */
    public galrivel.operadores.schema.DocumentoType.OperadoresType getOperadores() {
        return _Operadores;
    }

    /**
     * Define el valor de la propiedad operadores.
     * 
     * @param value
     *     allowed object is
     *     {@link galrivel.operadores.schema.DocumentoType.OperadoresType }
     *     
     */
    public void setOperadores(galrivel.operadores.schema.DocumentoType.OperadoresType value) {
        _Operadores = value;
    }

    /**
     * Version del documento
     * 
     */
    public java.lang.String getVersion() {
        return _Version;
    }

    /**
     * Version del documento
     * 
     */
    public void setVersion(java.lang.String value) {
        _Version = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new galrivel.operadores.schema.impl.DocumentoTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "Operadores");
        context.childAsURIs(((JAXBObject) _Operadores), "Operadores");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Operadores), "Operadores");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Operadores), "Operadores");

        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
            context.startAttribute("", "tipo");
            try {
                context.text(_Tipo, "Tipo");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
            context.startAttribute("", "version");
            try {
                context.text(_Version, "Version");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return galrivel.operadores.schema.DocumentoType.class;
    }

    private static Grammar schemaFragment;

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                ""
            );
        }
        return new REDocumentDeclaration(schemaFragment);
    }


    /**
     * Implementación de DocumentoType.OperadoresType
     */
    public static class OperadoresTypeImpl implements galrivel.operadores.schema.DocumentoType.OperadoresType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected ListImpl _Operador;
        public final static Class version = (JAXBVersion.class);


        private final static Class PRIMARY_INTERFACE_CLASS() {
            return galrivel.operadores.schema.DocumentoType.OperadoresType.class;
        }


        protected ListImpl _getOperador() {
            if (_Operador == null) {
                _Operador = new ListImpl(new ArrayList());
            }
            return _Operador;
        }

        /**
         * Obtiene el valor de la propiedad operador.
         * 
         * Returns a live object, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the operador property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getOperador().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type are allowed in the list
         * {@link galrivel.operadores.schema.DocumentoType.OperadoresType.OperadorType }
         * 
         * 
         */
        public List getOperador() {
            return _getOperador();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new galrivel.operadores.schema.impl.DocumentoTypeImpl.OperadoresTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int idx_1 = 0;
            int len_1 = ((_Operador == null)?0 :_Operador.size());
            while (idx_1!= len_1) {
                context.startElement("", "operador");
                int idx_2 = idx_1;
                context.childAsURIs(((JAXBObject) _Operador.get(idx_2++)), "Operador");
                context.endNamespaceDecls();
                int idx_3 = idx_1;
                context.childAsAttributes(((JAXBObject) _Operador.get(idx_3++)), "Operador");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Operador.get(idx_1++)), "Operador");

                context.endElement();
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx_1 = 0;
            int len_1 = ((_Operador == null)?0 :_Operador.size());
            while (idx_1!= len_1) {
                idx_1 += 1;
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int idx_1 = 0;
            int len_1 = ((_Operador == null)?0 :_Operador.size());
            while (idx_1!= len_1) {
                idx_1 += 1;
            }
        }

        public Class getPrimaryInterface() {
            return galrivel.operadores.schema.DocumentoType.OperadoresType.class;
        }

        private static Grammar schemaFragment;

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize(
                    ""
                );
            }
            return new REDocumentDeclaration(schemaFragment);
        }


        /**
         * Implementación de DocumentoType.OperadoresType.OperadorType
         */
        public static class OperadorTypeImpl implements galrivel.operadores.schema.DocumentoType.OperadoresType.OperadorType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected java.lang.String _CodigoAlmacen;
            protected java.lang.String _Ciudad;
            protected java.lang.String _ValorId;
            protected java.lang.String _Nombre;
            protected java.lang.String _Direccion;
            public final static Class version = (JAXBVersion.class);


            private final static Class PRIMARY_INTERFACE_CLASS() {
                return galrivel.operadores.schema.DocumentoType.OperadoresType.OperadorType.class;
            }


            /**
             * Obtiene el valor de la propiedad codigoAlmacen.
             * 
             * @return
             *     possible object is
             *     {@link java.lang.String }
             *     
             */
            public java.lang.String getCodigoAlmacen() {
                return _CodigoAlmacen;
            }

            /**
             * Define el valor de la propiedad codigoAlmacen.
             * 
             * @param value
             *     allowed object is
             *     {@link java.lang.String }
             *     
             */
            public void setCodigoAlmacen(java.lang.String value) {
                _CodigoAlmacen = value;
            }

            /**
             * Obtiene el valor de la propiedad ciudad.
             * 
             * @return
             *     possible object is
             *     {@link java.lang.String }
             *     
             */
            public java.lang.String getCiudad() {
                return _Ciudad;
            }

            /**
             * Define el valor de la propiedad ciudad.
             * 
             * @param value
             *     allowed object is
             *     {@link java.lang.String }
             *     
             */
            public void setCiudad(java.lang.String value) {
                _Ciudad = value;
            }

            /**
             * Obtiene el valor de la propiedad valorId.
             * 
             * @return
             *     possible object is
             *     {@link java.lang.String }
             *     
             */
            public java.lang.String getValorId() {
                return _ValorId;
            }

            /**
             * Define el valor de la propiedad valorId.
             * 
             * @param value
             *     allowed object is
             *     {@link java.lang.String }
             *     
             */
            public void setValorId(java.lang.String value) {
                _ValorId = value;
            }

            /**
             * Obtiene el valor de la propiedad nombre.
             * 
             * @return
             *     possible object is
             *     {@link java.lang.String }
             *     
             */
            public java.lang.String getNombre() {
                return _Nombre;
            }

            /**
             * Define el valor de la propiedad nombre.
             * 
             * @param value
             *     allowed object is
             *     {@link java.lang.String }
             *     
             */
            public void setNombre(java.lang.String value) {
                _Nombre = value;
            }

            /**
             * Obtiene el valor de la propiedad direccion.
             * 
             * @return
             *     possible object is
             *     {@link java.lang.String }
             *     
             */
            public java.lang.String getDireccion() {
                return _Direccion;
            }

            /**
             * Define el valor de la propiedad direccion.
             * 
             * @param value
             *     allowed object is
             *     {@link java.lang.String }
             *     
             */
            public void setDireccion(java.lang.String value) {
                _Direccion = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new galrivel.operadores.schema.impl.DocumentoTypeImpl.OperadoresTypeImpl.OperadorTypeImpl.Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                context.startElement("", "nombre");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_Nombre, "Nombre");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
                context.startElement("", "valor-id");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_ValorId, "ValorId");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
                if (_Direccion!= null) {
                    context.startElement("", "direccion");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Direccion, "Direccion");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Ciudad!= null) {
                    context.startElement("", "ciudad");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Ciudad, "Ciudad");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_CodigoAlmacen!= null) {
                    context.startElement("", "codigo-almacen");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_CodigoAlmacen, "CodigoAlmacen");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }

            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface() {
                return galrivel.operadores.schema.DocumentoType.OperadoresType.OperadorType.class;
            }

            private static Grammar schemaFragment;

            public DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = SchemaDeserializer.deserialize(
                        ""
                    );
                }
                return new REDocumentDeclaration(schemaFragment);
            }


            /**
             * Máquina de estados que rellena el operador a partir de los eventos SAX.
             * Los elementos opcionales (direccion, ciudad, codigo-almacen) se saltan
             * avanzando de estado cuando no aparecen.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "----------------");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return galrivel.operadores.schema.impl.DocumentoTypeImpl.OperadoresTypeImpl.OperadorTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    OUTER:
                    while (true) {
                        switch (state) {
                            case 0 :
                                if (("nombre" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return ;
                                }
                                break;
                            case  3:
                                if (("valor-id" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 4;
                                    return ;
                                }
                                break;
                            case 6 :
                                if (("direccion" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 7;
                                    return ;
                                }
                                state = 9;
                                continue OUTER;
                            case  9:
                                if (("ciudad" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 10;
                                    return ;
                                }
                                state = 12;
                                continue OUTER;
                            case  12:
                                if (("codigo-almacen" == ___local)&&("" == ___uri)) {
                                    context.pushAttributes(__atts, true);
                                    state = 13;
                                    return ;
                                }
                                state = 15;
                                continue OUTER;
                            case  15:
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                        }//switch
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }//OUTER
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    OUTER:
                    while (true) {
                        switch (state) {
                            case  2:
                                if (("nombre" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 3;
                                    return ;
                                }
                                break;
                            case  5:
                                if (("valor-id" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 6;
                                    return ;
                                }
                                break;
                            case 6 :
                                state = 9;
                                continue OUTER;
                            case  8:
                                if (("direccion" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 9;
                                    return ;
                                }
                                break;
                            case 9 :
                                state = 12;
                                continue OUTER;
                            case  11:
                                if (("ciudad" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 12;
                                    return ;
                                }
                                break;
                            case 12 :
                                state = 15;
                                continue OUTER;
                            case  14:
                                if (("codigo-almacen" == ___local)&&("" == ___uri)) {
                                    context.popAttributes();
                                    state = 15;
                                    return ;
                                }
                                break;
                            case  15:
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                        }//switch
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }//OUTER
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    OUTER:
                    while (true) {
                        switch (state) {
                            case 6 :
                                state = 9;
                                continue OUTER;
                            case 9 :
                                state = 12;
                                continue OUTER;
                            case 12 :
                                state = 15;
                                continue OUTER;
                            case  15:
                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                            default:
                                super.enterAttribute(___uri, ___local, ___qname);
                                return ;
                        }//switch
                    }//OUTER
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    OUTER:
                    while (true) {
                        switch (state) {
                            case 6 :
                                state = 9;
                                continue OUTER;
                            case 9 :
                                state = 12;
                                continue OUTER;
                            case 12 :
                                state = 15;
                                continue OUTER;
                            case  15:
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                            default:
                                super.leaveAttribute(___uri, ___local, ___qname);
                                return ;
                        }//switch
                    }//OUTER
                }

                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        OUTER:
                        while (true) {
                            switch (state) {
                                case  1:
                                    state = 2;
                                    eatNombre(value);
                                    return ;
                                case  4:
                                    state = 5;
                                    eatValorId(value);
                                    return ;
                                case 6 :
                                    state = 9;
                                    continue OUTER;
                                case  7:
                                    state = 8;
                                    eatDireccion(value);
                                    return ;
                                case 9 :
                                    state = 12;
                                    continue OUTER;
                                case  10:
                                    state = 11;
                                    eatCiudad(value);
                                    return ;
                                case 12 :
                                    state = 15;
                                    continue OUTER;
                                case  13:
                                    state = 14;
                                    eatCodigoAlmacen(value);
                                    return ;
                                case  15:
                                    revertToParentFromText(value);
                                    return ;
                                default:
                                    return ;
                            }//switch
                        }//OUTER
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                private void eatCiudad(java.lang.String value)
                    throws SAXException
                {
                    try {
                        _Ciudad = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatCodigoAlmacen(java.lang.String value)
                    throws SAXException
                {
                    try {
                        _CodigoAlmacen = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatValorId(java.lang.String value)
                    throws SAXException
                {
                    try {
                        _ValorId = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatDireccion(java.lang.String value)
                    throws SAXException
                {
                    try {
                        _Direccion = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                private void eatNombre(java.lang.String value)
                    throws SAXException
                {
                    try {
                        _Nombre = value;
                    } catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }


        /**
         * Máquina de estados que crea un operador por cada elemento "operador" recibido.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return galrivel.operadores.schema.impl.DocumentoTypeImpl.OperadoresTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case 0 :
                        if (("operador" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1:
                        if (("nombre" == ___local)&&("" == ___uri)) {
                            _getOperador().add(((OperadorTypeImpl) spawnChildFromEnterElement(OperadorTypeImpl.class, 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    case  3:
                        if (("operador" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2:
                        if (("operador" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  3:
                            revertToParentFromText(value);
                            return ;
                    }//switch
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * Máquina de estados que lee los atributos tipo y version y luego el elemento Operadores.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return galrivel.operadores.schema.impl.DocumentoTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    case  0:
                        attIdx = context.getAttribute("", "tipo");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            state = 3;
                            eatTipo(v);
                            continue OUTER;
                        }
                        break;
                    case  3:
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            state = 6;
                            eatVersion(v);
                            continue OUTER;
                        }
                        break;
                    case  6:
                        if (("Operadores" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        break;
                    case  7:
                        if (("operador" == ___local)&&("" == ___uri)) {
                            _Operadores = ((OperadoresTypeImpl) spawnChildFromEnterElement(OperadoresTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  9:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }//switch
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }//OUTER
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    case 0 :
                        attIdx = context.getAttribute("", "tipo");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            state = 3;
                            eatTipo(v);
                            continue OUTER;
                        }
                        break;
                    case  3:
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            state = 6;
                            eatVersion(v);
                            continue OUTER;
                        }
                        break;
                    case  8:
                        if (("Operadores" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }//switch
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }//OUTER
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 0 :
                    if (("tipo" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if (("version" == ___local)&&("" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  9:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    case 0 :
                        attIdx = context.getAttribute("", "tipo");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            state = 3;
                            eatTipo(v);
                            continue OUTER;
                        }
                        break;
                    case  2:
                        if (("tipo" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3:
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            state = 6;
                            eatVersion(v);
                            continue OUTER;
                        }
                        break;
                    case  5:
                        if (("version" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  9:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }//switch
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }//OUTER
        }

        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                OUTER:
                while (true) {
                    switch (state) {
                        case 0 :
                            attIdx = context.getAttribute("", "tipo");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                state = 3;
                                eatTipo(v);
                                continue OUTER;
                            }
                            return ;
                        case  1:
                            state = 2;
                            eatTipo(value);
                            return ;
                        case  3:
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                state = 6;
                                eatVersion(v);
                                continue OUTER;
                            }
                            return ;
                        case  4:
                            state = 5;
                            eatVersion(value);
                            return ;
                        case  9:
                            revertToParentFromText(value);
                            return ;
                        default:
                            return ;
                    }//switch
                }//OUTER
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatTipo(java.lang.String value)
            throws SAXException
        {
            try {
                _Tipo = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatVersion(java.lang.String value)
            throws SAXException
        {
            try {
                _Version = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
